/*
 * Describes one repayment phase of an investment as a flat set of values: string identifiers, a
 * phase number, many amounts as doubles, a status code, a flex flag and a received date kept as
 * text. By name the amounts come in expected/actual and amount/charge groups, but each is stored
 * independently. Nothing here keeps a received figure consistent with its expected one or derives
 * a net amount. Every accessor is a plain read or write with no validation, so negative, NaN or
 * null values pass through unchanged.
 */
package com.vellara.android.bean;

/**
 * Does not implement Serializable, so writing an object graph that holds one of these through Java
 * serialization throws NotSerializableException.
 */
public class ReturnFeeInfoListBean {

    /**
     * The string identifiers are opaque here: no format, length or non-null rule is enforced, and
     * each stays null until its setter runs.
     */
    private String userId;
    private String investId;
    private String investmentCode;
    private String collectionEstimation;
    private String profitId;
    /**
     * Defaults to 0 when never set, so this class alone cannot tell phase 0 from a missing value.
     */
    private int phaseRepayment;
    /**
     * All amounts are binary doubles, and sums drift; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Any total built from these fields carries that drift until rounded.
     */
    private double capitalCollection;
    private double interestCollection;
    private double expectedInterestCharge;
    private double actualInterestCharge;
    private double capitalReceived;
    private double interestReceived;
    private double transferCharge;
    /**
     * Kept as a raw string that nothing here parses or checks; comparing two values compares text,
     * not time.
     */
    private String receivedDate;
    /**
     * Status is an int code with default 0; this class does not interpret its values.
     */
    private int status;
    /**
     * With field isFlex, getter isFlex() and setter setFlex, JavaBeans introspection exposes this
     * as property "flex", not "isFlex".
     */
    private boolean isFlex;
    /**
     * Reward group of four independent values: expected and actual amount, each with its own
     * expected and actual charge.
     */
    private double expectedRewardInterest;
    private double actualRewardInterest;
    private double expectedRewardInterestCharge;
    private double actualRewardInterestCharge;
    /**
     * Mirrors the reward group above with the same four-way split; setting one of these never
     * changes another.
     */
    private double expectedMysteryInterest;
    private double actualMysteryInterest;
    private double expectedMysteryInterestCharge;
    private double actualMysteryInterestCharge;
    /**
     * These two rewards and the two amounts below are the fields ReturnedFeeInfoListBean lacks;
     * otherwise the two classes carry the same members.
     */
    private double newInvestReward;
    private double reInvestReward;

    private double cousumingTicketAmout;
    private double double11RewardAmount;

    /**
     * Returns 0.0 when never set, like every other amount here, so an absent reward and a zero
     * reward look alike.
     */
    public double getDouble11RewardAmount() {
        return double11RewardAmount;
    }

    public void setDouble11RewardAmount(double double11RewardAmount) {
        this.double11RewardAmount = double11RewardAmount;
    }

    /**
     * The accessor names follow the field's spelling, so the JavaBeans property is
     * "cousumingTicketAmout"; renaming the pair renames that property for any code that maps by
     * name.
     */
    public double getCousumingTicketAmout() {
        return cousumingTicketAmout;
    }

    public void setCousumingTicketAmout(double cousumingTicketAmout) {
        this.cousumingTicketAmout = cousumingTicketAmout;
    }

    public double getReInvestReward() {
        return reInvestReward;
    }

    public void setReInvestReward(double reInvestReward) {
        this.reInvestReward = reInvestReward;
    }

    public double getNewInvestReward() {
        return newInvestReward;
    }

    public void setNewInvestReward(double newInvestReward) {
        this.newInvestReward = newInvestReward;
    }

    public double getTransferCharge() {
        return transferCharge;
    }

    public void setTransferCharge(double transferCharge) {
        this.transferCharge = transferCharge;
    }

    /**
     * Returns false when never set, the boolean default.
     */
    public boolean isFlex() {
        return isFlex;
    }

    /**
     * The parameter is named flex, so the bare assignment hits the field. If it were renamed
     * isFlex, the line would assign the parameter to itself and leave the field unchanged.
     */
    public void setFlex(boolean flex) {
        isFlex = flex;
    }

    public String getProfitId() {
        return profitId;
    }

    public void setProfitId(String profitId) {
        this.profitId = profitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }

    public String getCollectionEstimation() {
        return collectionEstimation;
    }

    public void setCollectionEstimation(String collectionEstimation) {
        this.collectionEstimation = collectionEstimation;
    }

    public int getPhaseRepayment() {
        return phaseRepayment;
    }

    public void setPhaseRepayment(int phaseRepayment) {
        this.phaseRepayment = phaseRepayment;
    }

    /**
     * The collection amounts are held apart from capitalReceived and interestReceived; setting one
     * never updates the other.
     */
    public double getCapitalCollection() {
        return capitalCollection;
    }

    public void setCapitalCollection(double capitalCollection) {
        this.capitalCollection = capitalCollection;
    }

    public double getInterestCollection() {
        return interestCollection;
    }

    public void setInterestCollection(double interestCollection) {
        this.interestCollection = interestCollection;
    }

    public double getExpectedInterestCharge() {
        return expectedInterestCharge;
    }

    public void setExpectedInterestCharge(double expectedInterestCharge) {
        this.expectedInterestCharge = expectedInterestCharge;
    }

    public double getActualInterestCharge() {
        return actualInterestCharge;
    }

    public void setActualInterestCharge(double actualInterestCharge) {
        this.actualInterestCharge = actualInterestCharge;
    }

    public double getCapitalReceived() {
        return capitalReceived;
    }

    public void setCapitalReceived(double capitalReceived) {
        this.capitalReceived = capitalReceived;
    }

    public double getInterestReceived() {
        return interestReceived;
    }

    public void setInterestReceived(double interestReceived) {
        this.interestReceived = interestReceived;
    }

    /**
     * Returned exactly as stored, null if never set.
     */
    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public double getExpectedRewardInterest() {
        return expectedRewardInterest;
    }

    public void setExpectedRewardInterest(double expectedRewardInterest) {
        this.expectedRewardInterest = expectedRewardInterest;
    }

    public double getActualRewardInterest() {
        return actualRewardInterest;
    }

    public void setActualRewardInterest(double actualRewardInterest) {
        this.actualRewardInterest = actualRewardInterest;
    }

    public double getExpectedRewardInterestCharge() {
        return expectedRewardInterestCharge;
    }

    public void setExpectedRewardInterestCharge(double expectedRewardInterestCharge) {
        this.expectedRewardInterestCharge = expectedRewardInterestCharge;
    }

    public double getActualRewardInterestCharge() {
        return actualRewardInterestCharge;
    }

    public void setActualRewardInterestCharge(double actualRewardInterestCharge) {
        this.actualRewardInterestCharge = actualRewardInterestCharge;
    }

    public double getExpectedMysteryInterest() {
        return expectedMysteryInterest;
    }

    public void setExpectedMysteryInterest(double expectedMysteryInterest) {
        this.expectedMysteryInterest = expectedMysteryInterest;
    }

    public double getActualMysteryInterest() {
        return actualMysteryInterest;
    }

    public void setActualMysteryInterest(double actualMysteryInterest) {
        this.actualMysteryInterest = actualMysteryInterest;
    }

    public double getExpectedMysteryInterestCharge() {
        return expectedMysteryInterestCharge;
    }

    public void setExpectedMysteryInterestCharge(double expectedMysteryInterestCharge) {
        this.expectedMysteryInterestCharge = expectedMysteryInterestCharge;
    }

    public double getActualMysteryInterestCharge() {
        return actualMysteryInterestCharge;
    }

    public void setActualMysteryInterestCharge(double actualMysteryInterestCharge) {
        this.actualMysteryInterestCharge = actualMysteryInterestCharge;
    }
}
