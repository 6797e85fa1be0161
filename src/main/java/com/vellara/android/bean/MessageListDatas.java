/*
 * Deserialized page of server messages: pageList holds this page's Message items, and totalPages
 * gives the page count used for paging.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getMessagerList: one page of server messages.
 */
public class MessageListDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Message> pageList;
    private int totalPages;

    public List<Message> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
