/*
 * Holds one investment project record: its code, name, credit period, rate and type, plus three
 * amounts (collect balance, collection amount and expected total interest). It has plain getters
 * and setters, and getId returns the investment code.
 */
package com.vellara.android.bean;

public class CollectInvestProject {
	
	private String investmentCode;
	private String investmentName;
	private int creditPeriod;
	/**
	 * Rates and amounts are stored exactly as set. The class applies no scaling, rounding or range
	 * check.
	 */
	private double creditRate;
	private double collectBalance;
	private double collectionAmount;
	private double expectTotalInterest;
	private int creditType;
	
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
	public int getCreditPeriod() {
		return creditPeriod;
	}
	public void setCreditPeriod(int creditPeriod) {
		this.creditPeriod = creditPeriod;
	}
	public double getCreditRate() {
		return creditRate;
	}
	public void setCreditRate(double creditRate) {
		this.creditRate = creditRate;
	}
	public double getCollectBalance() {
		return collectBalance;
	}
	public void setCollectBalance(double collectBalance) {
		this.collectBalance = collectBalance;
	}
	public double getExpectTotalInterest() {
		return expectTotalInterest;
	}
	public void setExpectTotalInterest(double expectTotalInterest) {
		this.expectTotalInterest = expectTotalInterest;
	}
	public double getCollectionAmount() {
		return collectionAmount;
	}
	public void setCollectionAmount(double collectionAmount) {
		this.collectionAmount = collectionAmount;
	}
	/**
	 * The project id the old list passes on is its investment code.
	 */
	public String getId() {
		return investmentCode;
	}
	public int getCreditType() {
		return creditType;
	}
	public void setCreditType(int creditType) {
		this.creditType = creditType;
	}
	

}
