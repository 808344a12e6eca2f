/*
 * Plain holder for one record's six text values, all kept as Strings with no parsing or checks.
 * Amount and time therefore pass through exactly as given, and any numeric or date handling
 * happens elsewhere.
 */
package com.ixlavik.yasinP2P.entity.getTransactionRecord;

public class TransactionRecord {
	private String transactionID;
	private String time;
	private String type;
	private String operationType;
	private String amount;
	private String borrowName;
	public String getBorrowName() {
		return borrowName;
	}
	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}
	/**
	 * Leaves all six fields null until the setters fill them.
	 */
	public TransactionRecord() {
	};

	/**
	 * Sets five of the six fields; borrowName is not a parameter, so it stays null until
	 * setBorrowName is called.
	 */
	public TransactionRecord(String transactionID, String time, String type,
			String operationType, String amount) {
		super();
		this.transactionID = transactionID;
		this.time = time;
		this.type = type;
		this.operationType = operationType;
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public String getOperationType() {
		return operationType;
	}

	public String getTime() {
		return time;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public String getType() {
		return type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * borrowName is left out of this text, so two records that differ only in borrowName print
	 * identically.
	 */
	@Override
	public String toString() {
		return "TransactionRecord [transactionID=" + transactionID + ", time="
				+ time + ", type=" + type + ", operationType=" + operationType
				+ ", amount=" + amount + "]";
	}

}
