/*
 * Holds app-wide parameters: feature switches and counts as ints, a lottery address string, a
 * minimum invest amount, and nested CashData, RechargeData and InvestRewardData objects. Most
 * accessors read or write a field directly. getInvestMinAmount is the exception: it substitutes a
 * default for zero and writes it back. Several fields are package-private rather than private, so
 * classes in the same package can read or change them without the accessors, which bypasses that
 * substitution.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class SystemParamsData implements Serializable {

    /**
     * A fixed UID keeps earlier serialized copies readable after fields are added; changing a
     * field's type still breaks them.
     */
    private static final long serialVersionUID = 1985531222782695342L;
    String lotteryAddress;
    private int canInvestWXBProductNum;
    /**
     * Stored as an int rather than a boolean; this class does not interpret its values.
     */
    private int isActivityOpened;
    int realnameCertificationRewardTyjAmount;
    int activationEmailRewardTyjAmount;
    /**
     * Serializing an instance succeeds only if each non-null nested object is itself serializable.
     */
    CashData cash;
    RechargeData recharge;
    InvestRewardData investReward;
    double investMinAmount;
    int rightupFloatNoticeSwitch;
    //side floating button
    int sideFloatSwitch;

    public int getCanInvestWXBProductNum() {
        return canInvestWXBProductNum;
    }

    public void setCanInvestWXBProductNum(int canInvestWXBProductNum) {
        this.canInvestWXBProductNum = canInvestWXBProductNum;
    }

    public int getIsActivityOpened() {
        return isActivityOpened;
    }

    public void setIsActivityOpened(int isActivityOpened) {
        this.isActivityOpened = isActivityOpened;
    }

    public RechargeData getRecharge() {
        return recharge;
    }

    public void setRecharge(RechargeData recharge) {
        this.recharge = recharge;
    }

    public CashData getCash() {
        return cash;
    }

    public void setCash(CashData cash) {
        this.cash = cash;
    }

    public InvestRewardData getInvestReward() {
        return investReward;
    }

    public void setInvestReward(InvestRewardData investReward) {
        this.investReward = investReward;
    }

    public double getInvestMinAmount() {
        // Uses exact equality, so 0 (never set, or -0.0) becomes 100 and is stored. Setting 0 and
        // then reading returns 100.0, 50 returns 50.0, and a negative value returns unchanged.
        if (investMinAmount == 0) {
            investMinAmount = 100D;
        }
        return investMinAmount;
    }

    public void setInvestMinAmount(double investMinAmount) {
        this.investMinAmount = investMinAmount;
    }

    public int getRightupFloatNoticeSwitch() {
        return rightupFloatNoticeSwitch;
    }

    public int getSideFloatSwitch() {
        return sideFloatSwitch;
    }

    public String getLotteryAddress() {
        return lotteryAddress;
    }

    public void setLotteryAddress(String lotteryAddress) {
        this.lotteryAddress = lotteryAddress;
    }

    public void setRightupFloatNoticeSwitch(int rightupFloatNoticeSwitch) {
        this.rightupFloatNoticeSwitch = rightupFloatNoticeSwitch;
    }

    public void setSideFloatSwitch(int sideFloatSwitch) {
        this.sideFloatSwitch = sideFloatSwitch;
    }

    public int getRealnameCertificationRewardTyjAmount() {
        return realnameCertificationRewardTyjAmount;
    }

    public void setRealnameCertificationRewardTyjAmount(int realnameCertificationRewardTyjAmount) {
        this.realnameCertificationRewardTyjAmount = realnameCertificationRewardTyjAmount;
    }

    public int getActivationEmailRewardTyjAmount() {
        return activationEmailRewardTyjAmount;
    }

    public void setActivationEmailRewardTyjAmount(int activationEmailRewardTyjAmount) {
        this.activationEmailRewardTyjAmount = activationEmailRewardTyjAmount;
    }
}
