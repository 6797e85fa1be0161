/*
 * Serializable holder for an audit record: an attachment name plus two int flags, each exposed
 * through a plain getter and setter with no checks.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class Audit implements Serializable {

	
	/**
	 * 附件名字
	 */
	private String attachmentName;
	/**
	 * 审核状态
	 */
	private int auditStatus;
	/**
	 * Holds whatever int it is given, with no validation or meaning applied here, and stays 0
	 * until set.
	 */
	private int isMysteryIncrease;
	
	public int getIsMysteryIncrease() {
		return isMysteryIncrease;
	}
	public void setIsMysteryIncrease(int isMysteryIncrease) {
		this.isMysteryIncrease = isMysteryIncrease;
	}
	public String getAttachmentName() {
		return attachmentName;
	}
	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}
	public int getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}
}
