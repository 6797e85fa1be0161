package com.vellara.android.view.adapter;

import java.util.List;

/**
 * expandable item interface
 * IExpandable是一个接口。是可以展开实体（item）的接口，
 * 实体Item类需要实现这个接口，以便于确定这个item的状态，是否是展开的，是否有子项等。
 */
public interface IExpandable<T> {

    /**
     * get sub items
     */
    List<T> getSubItems();

    /**
     * When item is level 0, level is 0
     * 如果是第一层 返回结果是0
     */
    int getLevel();
    /**
     * Whether this item currently counts as expanded; setExpanded changes only this flag.
     */
    boolean isExpanded();
    void setExpanded(boolean expanded);
}
