/*
 * Wraps the list of not-yet-invested products so a response carrying them can be deserialized or
 * serialized as a single object.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 还未投资产品--信息实体类
 * @file: NotInvestProgductListDatas.java
 */
public class NotInvestProgductListDatas implements Serializable{
	
	private static final long serialVersionUID = -913779599226260081L;
	
	/**
	 * Package-private and not initialised, so the getter returns null until setList is called.
	 */
	List<InvestProjectBaseDetail> list;

	public List<InvestProjectBaseDetail> getList() {
		return list;
	}

	public void setList(List<InvestProjectBaseDetail> list) {
		this.list = list;
	}

	
}
