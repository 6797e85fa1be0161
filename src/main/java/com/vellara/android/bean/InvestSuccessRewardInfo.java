/*
 * Serializable holder for one reward entry: two int codes and a double amount, each set and read
 * through a plain getter and setter pair.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 投资后数据
 * 
 */
public class InvestSuccessRewardInfo implements Serializable {
	private int rewardType; //	1水晶金币 2嘭币

	private int rewardAmoutType;//	奖励金额类型 60充值券 61提现券 62现金券
	/**
	 * Primitive double, so an entry that was never set reads as 0.0 rather than null.
	 */
	private double amount;  //金币，嘭币数量
	
	public int getRewardType() {
		return rewardType;
	}
	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}
	public int getRewardAmoutType() {
		return rewardAmoutType;
	}
	public void setRewardAmoutType(int rewardAmoutType) {
		this.rewardAmoutType = rewardAmoutType;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
}
