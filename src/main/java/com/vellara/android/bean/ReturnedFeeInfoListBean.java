/*
 * Holds the same per-phase repayment values as ReturnFeeInfoListBean, field for field, but has no
 * new-invest, re-invest, ticket or double11 amounts. Each value is stored exactly as set, with no
 * checks and no link between expected and actual figures. Unset fields keep Java defaults: null
 * for strings, 0 for numbers and false for the flag. The two classes are separate types with no
 * shared parent, so a row of one cannot be used where the other is expected; values have to be
 * copied field by field.
 */
package com.vellara.android.bean;

/**
 * Does not implement Serializable, so Java serialization of a graph that holds one throws
 * NotSerializableException.
 */
public class ReturnedFeeInfoListBean {

    /**
     * Identifiers are opaque strings with no format or non-null rule, each null until set.
     */
    private String userId;
    private String investId;
    private String investmentCode;
    private String collectionEstimation;
    private String profitId;
    /**
     * Defaults to 0 when never set, so 0 also covers a missing phase.
     */
    private int phaseRepayment;
    /**
     * Collection amounts are held apart from capitalReceived and interestReceived below; no setter
     * updates another field.
     */
    private double capitalCollection;
    private double interestCollection;
    private double expectedInterestCharge;
    private double actualInterestCharge;
    private double capitalReceived;
    private double interestReceived;
    /**
     * Amounts are binary doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004 until
     * rounded.
     */
    private double transferCharge;
    /**
     * Kept as text; nothing here parses it, so comparing two values compares strings, not dates.
     */
    private String receivedDate;
    /**
     * Int status code with default 0; its values are not interpreted in this class.
     */
    private int status;
    /**
     * Exposed to JavaBeans introspection as property "flex" through isFlex() and setFlex.
     */
    private boolean isFlex;
    /**
     * Four independent reward values, expected and actual amount plus expected and actual charge.
     */
    private double expectedRewardInterest;
    private double actualRewardInterest;
    private double expectedRewardInterestCharge;
    private double actualRewardInterestCharge;
    /**
     * Same four-way split as the reward group, again with no arithmetic between the fields.
     */
    private double expectedMysteryInterest;
    private double actualMysteryInterest;
    private double expectedMysteryInterestCharge;
    private double actualMysteryInterestCharge;

    public double getTransferCharge() {
        return transferCharge;
    }

    public void setTransferCharge(double transferCharge) {
        this.transferCharge = transferCharge;
    }

    public boolean isFlex() {
        return isFlex;
    }

    /**
     * The parameter name differs from the field, which is why no this. qualifier is needed; naming
     * it isFlex would make this a self-assignment.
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

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    /**
     * Returns 0 when never set.
     */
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
