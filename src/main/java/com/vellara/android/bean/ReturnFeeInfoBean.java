/*
 * Carries a list of ReturnFeeInfoListBean rows plus two overall totals. The totals are stored as
 * set and are never computed from the rows here.
 */
package com.vellara.android.bean;

import java.util.List;

public class ReturnFeeInfoBean {
    /**
     * Null until set, which is a different state from an empty list; callers that iterate it see
     * both.
     */
    private List<ReturnFeeInfoListBean> pageList;
    private double totalActualReceive;
    private double totalExpectedReceive;

    public List<ReturnFeeInfoListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<ReturnFeeInfoListBean> pageList) {
        this.pageList = pageList;
    }

    public double getTotalActualReceive() {
        return totalActualReceive;
    }

    public void setTotalActualReceive(double totalActualReceive) {
        this.totalActualReceive = totalActualReceive;
    }

    public double getTotalExpectedReceive() {
        return totalExpectedReceive;
    }

    public void setTotalExpectedReceive(double totalExpectedReceive) {
        this.totalExpectedReceive = totalExpectedReceive;
    }
}
