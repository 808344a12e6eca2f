/*
 * Holds the single borrowID string returned after a borrow submission.
 */
package com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod;

/**
 * 趣花呗借款提交出参
 */
public class ToQHBOutputData {

	private String borrowID;

	public String getBorrowID() {
		return borrowID;
	}

	public void setBorrowID(String borrowID) {
		this.borrowID = borrowID;
	}
}
