/*
 * Request parameters for the invested-project list. It adds one tab selector string to whatever
 * BaseInputData already carries.
 */
package com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 我的任我选列表入参（分页见BaseInputData）
 */
public class GetRwxInvestedProjectListInputData extends BaseInputData {

	private static final long serialVersionUID = -6945642689168773630L;
	/**
	 * Names which tab of the list to fetch; the value is passed on as given, with no check here.
	 */
	private String tab;

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}
}
