/*
 * Holds the recharge settings returned for the user: the single-payment minimum and maximum, the
 * fee rate and the list of bank cards. It is Serializable and stores values as given, with no
 * checks between them.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description: 充值data--信息实体类
 * @file: RechargeData.java
 */
public class RechargeData implements Serializable{
	private static final long serialVersionUID = 5347108668632334092L;
	
	/**
	 * The class does not check that the minimum is at or below the maximum; both default to 0 when
	 * unset.
	 */
	double llFastPaySingleMinLimit;//	最低充值金额
	double llFastPaySingleMaxLimit;//	单笔最高充值金额
	/**
	 * Boxed Double, so unlike the two limits it can be null; a caller that unboxes the getter's
	 * result without a null check throws NullPointerException.
	 */
	Double rechargeFeeRate;//	充值手续费率
	/**
	 * Package-private and not initialised, so getBankList returns null until it is set.
	 */
	List<BankData> bankList;//	银行卡列表
	
	public double getLlFastPaySingleMinLimit() {
		return llFastPaySingleMinLimit;
	}
	public void setLlFastPaySingleMinLimit(double llFastPaySingleMinLimit) {
		this.llFastPaySingleMinLimit = llFastPaySingleMinLimit;
	}
	public double getLlFastPaySingleMaxLimit() {
		return llFastPaySingleMaxLimit;
	}
	public void setLlFastPaySingleMaxLimit(double llFastPaySingleMaxLimit) {
		this.llFastPaySingleMaxLimit = llFastPaySingleMaxLimit;
	}
	
	public Double getRechargeFeeRate() {
		return rechargeFeeRate;
	}
	public void setRechargeFeeRate(Double rechargeFeeRate) {
		this.rechargeFeeRate = rechargeFeeRate;
	}

	public List<BankData> getBankList() {
		return bankList;
	}
	public void setBankList(List<BankData> bankList) {
		this.bankList = bankList;
	}
	
	
	
}
