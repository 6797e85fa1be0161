/*
 * Lets a host screen switch to the tab given by requestCode.
 */
package com.vellara.android.activities.account;

public interface AccountTabSwitcher {
    /**
     * 切换到指定的tab
     */
    void selectTab(int requestCode);
}
