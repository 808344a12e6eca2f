/*
 * Holds the single borrowID string returned after a borrow submission.
 */
package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

/**
 * 购开心/零立购借款提交出参
 */
public class ToGKXOutputData {

	private String borrowID;

	public String getBorrowID() {
		return borrowID;
	}

	public void setBorrowID(String borrowID) {
		this.borrowID = borrowID;
	}
}
