/*
 * Parcelable contract for bank card data, so implementations can be passed through Android bundles
 * and intents.
 */
package com.vellara.android.bean;

import android.os.Parcelable;

public interface BankInfo extends Parcelable {

  /**
   * 获取银行名称
   */
  public String getBankName();

  /**
   * 卡号
   */
  public String getBankNo();

  /**
   * 银行卡ID
   */
  public String getBankCardId();

}
