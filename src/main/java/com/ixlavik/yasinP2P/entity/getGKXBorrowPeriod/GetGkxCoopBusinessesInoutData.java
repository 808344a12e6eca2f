/*
 * Query parameters for cooperating merchants: a name filter and borrowTypeFlag, plus the inherited
 * paging fields, which stay 0 unless the caller sets pageNo and pageSize.
 */
package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 合作商户查询入参（分页见BaseInputData）
 */
public class GetGkxCoopBusinessesInoutData extends BaseInputData {

	private static final long serialVersionUID = 3921266928212369358L;
	private String name;
	private String borrowTypeFlag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}

	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}
}
