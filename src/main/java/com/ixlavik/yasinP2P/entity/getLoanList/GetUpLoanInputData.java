/*
 * Request parameters carrying one borrowId on top of the common fields. GetUpLoanhkxqInputData has
 * the same shape but is a separate type.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 借款详情/放弃借款入参
 */
public class GetUpLoanInputData extends BaseInputData {

	private static final long serialVersionUID = -6194839752955423615L;
	private String borrowId;

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
}
