package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * myPromotionList: one page of referral rewards plus the totals (amounts as number text).
 */
public class FriendRewardInfoGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FriendRewardInfo> pageList;
    private int totalPages;
    private String waitPay;// 待发放
    private String havePaid;// 已发放

    public List<FriendRewardInfo> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getWaitPay() {
        return waitPay;
    }

    public String getHavePaid() {
        return havePaid;
    }
}
