/*
 * Response holder carrying the borrow ID returned after a loan submission.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

/**
 * 沃开心借款提交出参
 */
public class ToWKXOutputData {

	private String borrowID;

	public String getBorrowID() {
		return borrowID;
	}

	public void setBorrowID(String borrowID) {
		this.borrowID = borrowID;
	}
}
