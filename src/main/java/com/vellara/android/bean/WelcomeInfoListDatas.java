/*
 * Holds an ArrayList of WelcomeInfo items, stored and returned by reference without copying.
 */
package com.vellara.android.bean;

import java.util.ArrayList;

public class WelcomeInfoListDatas {

    ArrayList<WelcomeInfo> list;

    public ArrayList<WelcomeInfo> getList() {
        return list;
    }

    public void setList(ArrayList<WelcomeInfo> list) {
        this.list = list;
    }
}
