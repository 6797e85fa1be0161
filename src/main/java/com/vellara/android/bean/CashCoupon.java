/*
 * Plain holder for a cash coupon: a cash amount, an investment amount and a validity date kept as
 * a string.
 */
package com.vellara.android.bean;

/**
 * 现金券实体类
 *
 */
public class CashCoupon {

	private double investAmount;
	private String validDate;
	private double cashAmount;

	public double getCashAmount() {
		return this.cashAmount;
	}
	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}
	public double getInvestAmount() {
		return investAmount;
	}

	/**
	 * The parameter name differs from the field, but the value goes straight into investAmount and
	 * is what getInvestAmount returns.
	 */
	public void setInvestAmount(double minInvestAmount) {
		this.investAmount = minInvestAmount;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

}
