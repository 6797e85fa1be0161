/*
 * Serializable wrapper around a single list of RechargeBankInfo entries, stored and returned as
 * the same reference.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class BankInfoListDatas implements Serializable {
	private static final long serialVersionUID = -8394433816279185488L;

	List<RechargeBankInfo> list;

	public List<RechargeBankInfo> getList() {
		return list;
	}

	public void setList(List<RechargeBankInfo> list) {
		this.list = list;
	}

}
