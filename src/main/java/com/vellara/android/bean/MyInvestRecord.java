/*
 * Holds one record from the user's investment list, covering the held, awaiting-payback,
 * paying-back, paid-back and earning states in one flat shape. Every field is private and reached
 * through a plain getter/setter pair with no checks, defaults or derived values. Fields used only
 * in some states keep their Java defaults (0, false or null) when they are not set. Amounts, rates
 * and periods are stored exactly as given; dates stay strings and are never parsed here. The class
 * is Serializable, so a record can be stored or passed whole through standard Java serialization.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * @Description:我的投资中 持有中、待回款、回款中、回款完成、收益中  ---信息实体类
 * @file: MyInvestRecord.java
 */
public class MyInvestRecord implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes records serialized under the old
     * id fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5222784188686220L;

    // 债券基础id
    private String       investId;
    // 债券名称
    private String       investmentName;
    // 回款时间 扩展–针对回款完成时，该字段作用更改为实际回款时间（创建回款的时间)
    private String       collectionFinalDate;
    /**
     * A separate string field with its own getter and setter; nothing in the class copies or syncs
     * it with collectionFinalDate, so each must be set on its own.
     */
    private String       collectionFinalDSate;
    // 是否回款中  如果是：1 表示回款中；2 为其他
    private int          investStatus;
    /**
     * Plain double with no unit or rounding applied here; any currency formatting happens wherever
     * the value is read.
     */
    private double       investAmount;
    // 发布时间
    private String       createTime;
    //起息前
    private int       investmentStatus;
    //起息状态（起息前收益中只支持庆丰钱包,与是否回款中数据类型一致保证数字类型1.回款中2其余其余债权都显示 起息前）
    private int       haveInteresAccrualData;
    /**
     * No range is enforced, so any double, including negative or above 100, is kept as given.
     */
    private double    progress;
    // 待收利息
    private double    receiveInterest;
    // 预期总收益
    private double    expectTotalProfit;

    /**
     * Independent of expectTotalProfit; the class does not derive either value from the other, so
     * both must be filled separately.
     */
    private double    expectTotalInterest;
    //债权转让可收金额
    private double    transferCollectionAmount;
    //清仓手续费
    private double    transferCharge;
    // 计息日期（供循环购债权状态为，收益中调用，与回款时间字段一致）
    private String    interestAccrual;
    //收益中，债券类型（设计应用于投资种类与我的投资种类没有保持一致，同时为了减少变更内容）
    //创投 1 消费金融 2 富荣聚金 3  专属散标 6 专属计划 7    庆丰钱包系列 10    天天盈系列  12
    private int       investmentType;
    //收益中，债券编码
    private String    investmentCode;
    //收益中，收益率（复利利率为加息后）
    private double    creditRate;
    //收益中（债权类型,债权标识字段，为了区分消费分期数据（创能金典、创泽金典、创荣金典）
    //         * 按照还款时间（0表示按月等额本息，1表示：“一次性还本付息” 2流转标 3 按月付息到期还本（5、6、7） 4 按月付息到期还本8/9/10）
    private int       creditType;
    /**
     * Stored as a raw int with no unit conversion, unlike extensionPeriod and
     * extensionActualPeriod whose units are noted beside them.
     */
    private int       creditPeriod;
    //收益中，计息类型 1表示：每日计息；2表示：发行月计息
    private int       interestWay;
    //待回款的到期时间
    private String    settleDate;
    //收益中，加息年利率（仅来源于邀请）
    private double    increaseInterest;
    //收益中，神秘加息后总预期利息
    private double    mysteryTotalInterest;
    //收益中，神秘加息备注
    private String    additionalIncentive;
    //庆丰钱包特殊数据（债权期限是否延长，按照庆丰钱包延长期限类过）--其中后四项仅在本字段为true,使用
    private boolean   isExtension;
    //债权延长后的期数 单位月份
    private int       extensionPeriod;
    //延长债权的年化率
    private double    extensionRate;
    //尚未触发延长前，实际债权期数 单位:天
    private int       extensionActualPeriod;
    //触发延长后，本次债权预计收益
    private double    extensionInterest;
    //收益中（投资日期）
    private String    receivedDate;
    //剩余天数
    private int    remainingDays;
    //已收利息
    private double    actualInterest;
    //预期利息
    private double    expectInterest;
    //提速比
    private double    speedRatio;

    /**
     * Returns the int code as stored; callers compare it against numeric codes in the same way as
     * investStatus.
     */
    public int getHaveInteresAccrualData() {
        return haveInteresAccrualData;
    }

    public void setHaveInteresAccrualData(int haveInteresAccrualData) {
        this.haveInteresAccrualData = haveInteresAccrualData;
    }

    public String getCollectionFinalDate() {
        return collectionFinalDate;
    }

    public void setCollectionFinalDate(String collectionFinalDate) {
        this.collectionFinalDate = collectionFinalDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCollectionFinalDSate() {
        return collectionFinalDSate;
    }

    public void setCollectionFinalDSate(String collectionFinalDSate) {
        this.collectionFinalDSate = collectionFinalDSate;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public int getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(int investmentType) {
        this.investmentType = investmentType;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }

    public String getInvestmentName() {
        return investmentName;
    }

    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }

    public String getInterestAccrual() {
        return interestAccrual;
    }

    public void setInterestAccrual(String interestAccrual) {
        this.interestAccrual = interestAccrual;
    }

    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public int getInvestmentStatus() {
        return investmentStatus;
    }

    public void setInvestmentStatus(int investmentStatus) {
        this.investmentStatus = investmentStatus;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public int getInvestStatus() {
        return investStatus;
    }

    public void setInvestStatus(int investStatus) {
        this.investStatus = investStatus;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public double getSpeedRatio() {
        return speedRatio;
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public double getExpectTotalInterest() {
        return expectTotalInterest;
    }

    public void setExpectTotalInterest(double expectTotalInterest) {
        this.expectTotalInterest = expectTotalInterest;
    }

    public double getActualInterest() {
        return actualInterest;
    }

    public void setActualInterest(double actualInterest) {
        this.actualInterest = actualInterest;
    }

    public double getExpectInterest() {
        return expectInterest;
    }

    public void setExpectInterest(double expectInterest) {
        this.expectInterest = expectInterest;
    }

    /**
     * Static accessor for the serialization id; it returns the constant and touches no instance
     * state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getInterestWay() {
        return interestWay;
    }

    public void setInterestWay(int interestWay) {
        this.interestWay = interestWay;
    }

    public double getIncreaseInterest() {
        return increaseInterest;
    }

    public void setIncreaseInterest(double increaseInterest) {
        this.increaseInterest = increaseInterest;
    }

    public double getMysteryTotalInterest() {
        return mysteryTotalInterest;
    }

    public void setMysteryTotalInterest(double mysteryTotalInterest) {
        this.mysteryTotalInterest = mysteryTotalInterest;
    }

    public String getAdditionalIncentive() {
        return additionalIncentive;
    }

    public void setAdditionalIncentive(String additionalIncentive) {
        this.additionalIncentive = additionalIncentive;
    }

    /**
     * The field is named isExtension but the accessor pair is isExtension/setExtension, so
     * bean-style tools see a boolean property called extension.
     */
    public boolean isExtension() {
        return isExtension;
    }

    public void setExtension(boolean extension) {
        // The parameter name differs from the field, so the assignment needs no this. qualifier.
        isExtension = extension;
    }

    /**
     * The class does not tie this or the other extension fields to isExtension; the setters store
     * values whatever the flag holds.
     */
    public int getExtensionPeriod() {
        return extensionPeriod;
    }

    public void setExtensionPeriod(int extensionPeriod) {
        this.extensionPeriod = extensionPeriod;
    }

    public double getExtensionRate() {
        return extensionRate;
    }

    public void setExtensionRate(double extensionRate) {
        this.extensionRate = extensionRate;
    }

    public int getExtensionActualPeriod() {
        return extensionActualPeriod;
    }

    public void setExtensionActualPeriod(int extensionActualPeriod) {
        this.extensionActualPeriod = extensionActualPeriod;
    }

    public double getExtensionInterest() {
        return extensionInterest;
    }

    public void setExtensionInterest(double extensionInterest) {
        this.extensionInterest = extensionInterest;
    }

    /**
     * Returns progress unchanged; no clamping or percentage conversion happens on read.
     */
    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getReceiveInterest() {
        return receiveInterest;
    }

    public void setReceiveInterest(double receiveInterest) {
        this.receiveInterest = receiveInterest;
    }

    public double getExpectTotalProfit() {
        return expectTotalProfit;
    }

    public void setExpectTotalProfit(double expectTotalProfit) {
        this.expectTotalProfit = expectTotalProfit;
    }

    public double getTransferCharge() {
        return transferCharge;
    }

    public void setTransferCharge(double transferCharge) {
        this.transferCharge = transferCharge;
    }

    /**
     * Kept apart from transferCharge; no net amount is computed from the two here.
     */
    public double getTransferCollectionAmount() {
        return transferCollectionAmount;
    }

    public void setTransferCollectionAmount(double transferCollectionAmount) {
        this.transferCollectionAmount = transferCollectionAmount;
    }
}
