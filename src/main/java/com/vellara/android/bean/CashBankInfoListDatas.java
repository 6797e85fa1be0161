/*
 * Serializable wrapper around a single list of CashBankInfo entries, stored and returned as the
 * same reference.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class CashBankInfoListDatas implements Serializable {
	private static final long serialVersionUID = -2167920041827916362L;

	private List<CashBankInfo> list;

	public List<CashBankInfo> getList() {
		return list;
	}

	public void setList(List<CashBankInfo> list) {
		this.list = list;
	}

}
