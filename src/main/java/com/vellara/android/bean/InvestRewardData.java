/*
 * Carries reward amounts and reward type codes for five placements: first and last investment, and
 * first to third most. Each amount is a boxed Double that may be null, paired with a primitive int
 * type that defaults to 0. Every field has a plain getter and setter that store and return values
 * unchanged.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class InvestRewardData implements Serializable{

	private static final long serialVersionUID = -2801031071842402991L;
	
	/**
	 * The fields have no access modifier, so code in the same package can read or write them
	 * directly without going through the accessors.
	 */
	Double firstInvestRewardAmount;
	int firstInvestRewardType;
	Double lastInvestRewardAmount;
	int lastInvestRewardType;
	
	Double firstMostRewardAmount;
	int firstMostRewardType;
	
	Double secondMostRewardAmount;
	int secondMostRewardType;
	
	Double thirdMostRewardAmount;
	int thirdMostRewardType;
	
	
	/**
	 * Returns the boxed Double as stored. Assigning a null result to a double unboxes it and
	 * throws NullPointerException, while the matching type getter returns 0 for an unset type.
	 */
	public Double getFirstInvestRewardAmount() {
		return firstInvestRewardAmount;
	}
	public void setFirstInvestRewardAmount(Double firstInvestRewardAmount) {
		this.firstInvestRewardAmount = firstInvestRewardAmount;
	}
	public int getFirstInvestRewardType() {
		return firstInvestRewardType;
	}
	public void setFirstInvestRewardType(int firstInvestRewardType) {
		this.firstInvestRewardType = firstInvestRewardType;
	}
	public Double getLastInvestRewardAmount() {
		return lastInvestRewardAmount;
	}
	public void setLastInvestRewardAmount(Double lastInvestRewardAmount) {
		this.lastInvestRewardAmount = lastInvestRewardAmount;
	}
	public int getLastInvestRewardType() {
		return lastInvestRewardType;
	}
	public void setLastInvestRewardType(int lastInvestRewardType) {
		this.lastInvestRewardType = lastInvestRewardType;
	}
	public Double getFirstMostRewardAmount() {
		return firstMostRewardAmount;
	}
	public void setFirstMostRewardAmount(Double firstMostRewardAmount) {
		this.firstMostRewardAmount = firstMostRewardAmount;
	}
	public int getFirstMostRewardType() {
		return firstMostRewardType;
	}
	public void setFirstMostRewardType(int firstMostRewardType) {
		this.firstMostRewardType = firstMostRewardType;
	}
	public Double getSecondMostRewardAmount() {
		return secondMostRewardAmount;
	}
	public void setSecondMostRewardAmount(Double secondMostRewardAmount) {
		this.secondMostRewardAmount = secondMostRewardAmount;
	}
	public int getSecondMostRewardType() {
		return secondMostRewardType;
	}
	public void setSecondMostRewardType(int secondMostRewardType) {
		this.secondMostRewardType = secondMostRewardType;
	}
	public Double getThirdMostRewardAmount() {
		return thirdMostRewardAmount;
	}
	public void setThirdMostRewardAmount(Double thirdMostRewardAmount) {
		this.thirdMostRewardAmount = thirdMostRewardAmount;
	}
	public int getThirdMostRewardType() {
		return thirdMostRewardType;
	}
	public void setThirdMostRewardType(int thirdMostRewardType) {
		this.thirdMostRewardType = thirdMostRewardType;
	}

	
}
