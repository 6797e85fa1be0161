/*
 * Carries the result of an order submission: the signed payment parameter string and the
 * payment-side order number. It is Serializable with package-private fields reached through plain
 * accessors.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * @Description:提交订单成功或获取支付参数--信息实体类
 * @file: PayParamData.java
 */
public class PayParamData implements Serializable{
	
	private static final long serialVersionUID = -7874469476289049024L;
	
	String payParam;//	java.lang.String	签名串
	/**
	 * An int, so an order number above Integer.MAX_VALUE cannot be held here.
	 */
	int capitalOperateId;//	易宝订单号
	
	
	public String getPayParam() {
		return payParam;
	}
	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}
	public int getCapitalOperateId() {
		return capitalOperateId;
	}
	public void setCapitalOperateId(int capitalOperateId) {
		this.capitalOperateId = capitalOperateId;
	}
	
}
