package com.vellara.android.bean;

import java.io.Serializable;

/**
 * getMessagerList item: a message from the server. isRead is 0 while unread; createDate is
 * "yyyy-MM-dd HH:mm:ss"; type "1".."4" picks the icon.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String createDate;
    private String type;
    private String url;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getIsRead() {
        return isRead;
    }
}
