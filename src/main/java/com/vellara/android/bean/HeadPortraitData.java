/*
 * Holder for one head-portrait address string, stored and returned unchanged.
 */
package com.vellara.android.bean;

public class HeadPortraitData {
	 String headPortraitAddr;

	public String getHeadPortraitAddr() {
		return headPortraitAddr;
	}

	public void setHeadPortraitAddr(String headPortraitAddr) {
		this.headPortraitAddr = headPortraitAddr;
	}
}
