/*
 * Totals shown in a promotion record: two int counters and three double amounts. The class only
 * stores and returns them.
 */
package com.vellara.android.bean;

/**
 * @Description:推广记录中--总推广信息实体类
 * @file: Promotion.java
 */
public class Promotion {
	
	/**
	 * The first two totals are ints, so they cannot carry fractional parts, unlike the double
	 * amounts below.
	 */
	private int totalAmount;
	private int successInvestAmount;
	/**
	 * The class does not require total to equal havePaid plus waitPay; each value is stored as
	 * given.
	 */
	private double total;
	private double havePaid;
	private double waitPay;
	public int getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	public int getSuccessInvestAmount() {
		return successInvestAmount;
	}
	public void setSuccessInvestAmount(int successInvestAmount) {
		this.successInvestAmount = successInvestAmount;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public double getHavePaid() {
		return havePaid;
	}
	public void setHavePaid(double havePaid) {
		this.havePaid = havePaid;
	}
	public double getWaitPay() {
		return waitPay;
	}
	public void setWaitPay(double waitPay) {
		this.waitPay = waitPay;
	}
	
	
	
}
