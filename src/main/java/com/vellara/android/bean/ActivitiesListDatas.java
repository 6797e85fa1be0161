/*
 * Serializable wrapper around a single list of ActivitiesInfo items, read and replaced as a whole
 * through its getter and setter.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class ActivitiesListDatas implements Serializable {
    private static final long serialVersionUID = -6670007697583023253L;

    List<ActivitiesInfo> list;

    public List<ActivitiesInfo> getList() {
        return list;
    }

    public void setList(List<ActivitiesInfo> list) {
        this.list = list;
    }

}
