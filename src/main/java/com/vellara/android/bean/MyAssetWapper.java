package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的资产
 * 
 */
public class MyAssetWapper implements Serializable {

	private static final long serialVersionUID = -8982019031447197724L;

	/**
	 * @return the baseInfo
	 */
	public UserInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * @param baseInfo
	 *            the baseInfo to set
	 */
	public void setBaseInfo(UserInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	/**
	 * @return the asset
	 */
	public MyAsset getAsset() {
		return asset;
	}

	/**
	 * @param asset
	 *            the asset to set
	 */
	public void setAsset(MyAsset asset) {
		this.asset = asset;
	}

	/**
	 * @return the cashCoupon
	 */
	public List<CashCoupon> getCashCoupon() {
		return cashCoupon;
	}

	/**
	 * @param cashCoupon
	 *            the cashCoupon to set
	 */
	public void setCashCoupon(List<CashCoupon> cashCoupon) {
		this.cashCoupon = cashCoupon;
	}

	/**
	 * Java serialization of this wrapper succeeds only if UserInfo, MyAsset and each CashCoupon
	 * are Serializable too. All three references stay null until set.
	 */
	private UserInfo baseInfo;

	private MyAsset asset;
	

	private List<CashCoupon> cashCoupon; // 现金券列表

}
