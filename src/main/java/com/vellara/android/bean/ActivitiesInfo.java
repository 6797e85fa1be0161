package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 活动/轮播/广告信息 (queryBannerByType list item, getHomeActivityBulletin).
 * noticeId non-empty means the entry opens a notice (noticeType as a number string) instead of linkAddress.
 */
public class ActivitiesInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bannerName;// 标题
    private String linkAddress;// 跳转链接
    private String filePath;// 图片地址
    private String noticeId;
    private String noticeType;
    private int photoPosition;// 浮窗图片位置 1-3
    private String campaignId;// 活动ID, for share rewards
    private String shareAddress;
    private String shareTitle;
    private String shareContent;
    private String sharePic;// 分享图片地址

    public String getBannerName() {
        return bannerName;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public int getPhotoPosition() {
        return photoPosition;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }
}
