/*
 * Stores one reward rule as a condition type code, a condition value, a reward value and two
 * remark strings. No logic here ties the condition to the reward.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; any change
 * to its members breaks reading rules serialized earlier.
 */
public class RewardRule implements Serializable {

    /**
     * An int code whose values this class does not interpret; defaults to 0.
     */
    private int conType;
    private double conValue;
    private String remark;
    private double rewardValue;
    private String showRemark;

    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public double getConValue() {
        return conValue;
    }

    public void setConValue(double conValue) {
        this.conValue = conValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(double rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getShowRemark() {
        return showRemark;
    }

    public void setShowRemark(String showRemark) {
        this.showRemark = showRemark;
    }
}
