/*
 * Request parameters carrying one borrowId on top of the common fields. It is shaped like
 * GetUpLoanInputData but is a distinct type.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 还款详情入参
 */
public class GetUpLoanhkxqInputData extends BaseInputData {

	private static final long serialVersionUID = -1517171533204555184L;
	private String borrowId;

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
}
