/*
 * Holds the single borrowID string returned after a borrow submission.
 */
package com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod;

/**
 * 金商贷借款提交出参
 */
public class ToJSDOutputData {

	private String borrowID;

	public String getBorrowID() {
		return borrowID;
	}

	public void setBorrowID(String borrowID) {
		this.borrowID = borrowID;
	}
}
