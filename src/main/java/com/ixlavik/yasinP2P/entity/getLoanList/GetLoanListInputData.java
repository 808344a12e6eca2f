/*
 * Request parameters for the loan list: a tab string plus the inherited paging fields, which
 * default to 0 until set.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 我的借款列表入参（分页见BaseInputData）
 */
public class GetLoanListInputData extends BaseInputData {

	private static final long serialVersionUID = 457379326081571661L;
	private String tab;

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}
}
