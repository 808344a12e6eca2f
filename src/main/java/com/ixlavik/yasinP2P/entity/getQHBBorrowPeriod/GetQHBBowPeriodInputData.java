/*
 * Request input that adds one borrow identifier to the fields inherited from BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetQHBBowPeriodInputData extends BaseInputData {

	/**
	 * Initialized non-null, so the getter returns a string unless setBorrowId(null) is called.
	 */
	private String borrowId = "";

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

}
