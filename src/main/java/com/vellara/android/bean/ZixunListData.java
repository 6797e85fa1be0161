/*
 * Deserialized page of notices, where pageList holds this page's Zixun items and totalPages drives
 * paging. Because the whole object is Serializable, a page can be stored and restored as a unit.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * queryNoticesByType: one page of notices (资讯); cached whole through CacheUtils.
 */
public class ZixunListData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Zixun> pageList;
    private int totalPages;

    public List<Zixun> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * A notice; getNoticeDetail sends one with its HTML content.
     */
    public static class Zixun implements Serializable {
        private static final long serialVersionUID = 1L;

        private String noticeId;
        /**
         * Numeric notice category as sent by the server.
         */
        private int noticeType;
        private String title;
        /**
         * publishTime is date only while updateTime carries the time too, so the two need
         * different formats when parsed.
         */
        private String publishTime;// yyyy-MM-dd
        private String updateTime;// yyyy-MM-dd HH:mm:ss
        private String content;// HTML
        /**
         * The only field with a setter; it is kept on the client, so a cached page keeps the read
         * marks.
         */
        private boolean selected;// client side: read

        public String getNoticeId() {
            return noticeId;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Lets a screen mark a notice read after it is opened.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
