/*
 * Holds one pushed message as stored on the device, filled through its setters and read back
 * through its getters. MessageBaseInfo's push constructor copies its title, content, time, type,
 * url and isNew.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * A pushed message kept on the device (AppPreferences). isNew is 0 while unread, 1 once read;
 * the old screens read it as isRead and msg_content as content.
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String msg_title;
    private String msg_content;
    private String msg_createtime;// yyyy-MM-dd HH:mm:ss
    private String url;
    private int isNew;
    private String loginID;

    public String getType() {
        return type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getContent() {
        return msg_content;
    }

    public String getMsg_createtime() {
        return msg_createtime;
    }

    public String getUrl() {
        return url;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * Returns the same field as getIsNew, so both give 1 for a read message and 0 for an unread
     * one.
     */
    public int getIsRead() {
        return isNew;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_createtime(String msg_createtime) {
        this.msg_createtime = msg_createtime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Setting 1 makes MessageBaseInfo treat the message as read, since that class tests isNew !=
     * 0.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
