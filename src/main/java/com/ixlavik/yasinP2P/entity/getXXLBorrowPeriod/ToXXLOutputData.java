/*
 * Response holder carrying the borrow ID returned after a loan submission.
 */
package com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod;

/**
 * 薪享乐借款提交出参
 */
public class ToXXLOutputData {

	private String borrowID;

	public String getBorrowID() {
		return borrowID;
	}

	public void setBorrowID(String borrowID) {
		this.borrowID = borrowID;
	}
}
