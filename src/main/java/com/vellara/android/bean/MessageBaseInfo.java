/*
 * Puts a server message and a pushed message stored on the device into one shape, so a single list
 * can show both. Each constructor copies the source's fields and keeps index, so the caller can
 * find the source item again. The copy constructor duplicates all nine fields. After construction
 * only read can change, through setRead.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * A server message or a pushed one in a single list. index is the position in its source list
 * (server page list, or the stored push messages when push is true).
 */
public class MessageBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String createDate;// yyyy-MM-dd HH:mm:ss
    private String type;
    private String url;
    private boolean read;
    private boolean push;
    private int index;

    public MessageBaseInfo(Message message, int index) {
        this.id = message.getId();
        this.title = message.getTitle();
        this.content = message.getContent();
        this.createDate = message.getCreateDate();
        this.type = message.getType();
        this.url = message.getUrl();
        // Any nonzero getIsRead value counts as read: 1 gives true, 0 gives false.
        this.read = message.getIsRead() != 0;
        this.index = index;
    }

    /**
     * id stays null because MessageInfo carries none; push is set true, so index then refers to
     * the stored push list.
     */
    public MessageBaseInfo(MessageInfo message, int index) {
        this.title = message.getMsg_title();
        this.content = message.getContent();
        this.createDate = message.getMsg_createtime();
        this.type = message.getType();
        this.url = message.getUrl();
        // isNew 1 gives read true and 0 gives false, the same mapping as the server constructor.
        this.read = message.getIsNew() != 0;
        this.push = true;
        this.index = index;
    }

    /**
     * The copy keeps push and index, so it still points at the same source entry, while setRead on
     * the copy leaves the original's read untouched.
     */
    public MessageBaseInfo(MessageBaseInfo other) {
        this.id = other.id;
        this.title = other.title;
        this.content = other.content;
        this.createDate = other.createDate;
        this.type = other.type;
        this.url = other.url;
        this.read = other.read;
        this.push = other.push;
        this.index = other.index;
    }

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

    public boolean isRead() {
        return read;
    }

    public boolean isPush() {
        return push;
    }

    public int getIndex() {
        return index;
    }

    /**
     * This is the only field that can change once the object is built.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
