/*
 * Wraps a list of CollectInvestProject records and stores and returns the same list reference.
 */
package com.vellara.android.bean;

import java.util.List;

public class CollectInvestProjectListData {
	private List<CollectInvestProject> list;

	public List<CollectInvestProject> getList() {
		return list;
	}

	public void setList(List<CollectInvestProject> list) {
		this.list = list;
	}
}
