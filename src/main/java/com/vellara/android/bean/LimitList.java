package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 投资限制条件
 * 
 */
public class LimitList implements Serializable {

	/**
	 * conValue is stored as a String whatever conType is, so numeric limits must be parsed by
	 * whoever reads them. This class declares no serialVersionUID.
	 */
	private int conType;
	private String remark;
	private String conValue;
	private String showRemark;

	/**
	 * @return the conType
	 */
	public int getConType() {
		return conType;
	}

	/**
	 * @param conType
	 *            the conType to set
	 */
	public void setConType(int conType) {
		this.conType = conType;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the conValue
	 */
	public String getConValue() {
		return conValue;
	}

	/**
	 * @param conValue
	 *            the conValue to set
	 */
	public void setConValue(String conValue) {
		this.conValue = conValue;
	}

	public String getShowRemark() {
		return showRemark;
	}

	public void setShowRemark(String showRemark) {
		this.showRemark = showRemark;
	}

}
