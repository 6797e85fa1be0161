package com.vellara.android.fragment;

import com.vellara.android.R;
import com.vellara.android.view.TitleBar;

/**
 * A pushed message marks the message icon of the vault's title as unread.
 */
public class TitleBarMessageListener implements TitleBar.OnMessageListener {

    private final HomeMyVaultFragment fragment;

    public TitleBarMessageListener(HomeMyVaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage() {
        fragment.tmIcon.setBackgroundResource(R.drawable.icon_top_tnm);
    }
}
