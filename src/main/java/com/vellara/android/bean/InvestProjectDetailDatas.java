/*
 * Bundles one project's detail record with its lists of images, blurred images, audit entries,
 * purchase limits and reward rules. Each is held by reference and reached through a getter and
 * setter pair with no copying or checks.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class InvestProjectDetailDatas implements Serializable {
    private static final long serialVersionUID = 1033895963136621163L;
    private InvestProjectDetail productDetail;
    /**
     * Setters store the given list reference and getters return that same list, so changes made
     * through a returned list show in this object. For serialization, each list and its elements
     * must also be Serializable.
     */
    private List<ImageInfo> blurryFileList;
    private List<ImageInfo> fileList;
    private List<Audit> auditList;  //核查报告
    private List<LimitList> limitList;//限制购买条件list
    //活动奖励规则
    private List<RewardRule> rewardRuleList;

    public List<Audit> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<Audit> auditList) {
        this.auditList = auditList;
    }

    public InvestProjectDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(InvestProjectDetail productDetail) {
        this.productDetail = productDetail;
    }

    public List<ImageInfo> getBlurryFileList() {
        return blurryFileList;
    }

    public void setBlurryFileList(List<ImageInfo> blurryFileList) {
        this.blurryFileList = blurryFileList;
    }

    public List<ImageInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<ImageInfo> fileList) {
        this.fileList = fileList;
    }

    public List<LimitList> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<LimitList> limitList) {
        this.limitList = limitList;
    }

    public List<RewardRule> getRewardRuleList() {
        return rewardRuleList;
    }

    public void setRewardRuleList(List<RewardRule> rewardRuleList) {
        this.rewardRuleList = rewardRuleList;
    }

}
