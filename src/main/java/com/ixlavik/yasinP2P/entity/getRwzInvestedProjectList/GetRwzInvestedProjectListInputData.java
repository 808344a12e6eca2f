/*
 * Request parameters for the claim list. It adds one tab selector string to whatever BaseInputData
 * already carries.
 */
package com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 我的债权列表入参（分页见BaseInputData）
 */
public class GetRwzInvestedProjectListInputData extends BaseInputData {

	private static final long serialVersionUID = -4511872729165050028L;
	/**
	 * Names which tab to fetch; the value is sent as given and is not checked against any set of
	 * values here.
	 */
	private String tab;

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}
}
