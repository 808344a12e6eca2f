/*
 * Wraps a list of TransactionRecord objects as one result object. The no-argument constructor
 * leaves the list null. The other constructor and the setter store the caller's list reference, so
 * later changes to that list show through getRecords.
 */
package com.ixlavik.yasinP2P.entity.getTransactionRecord;

import java.util.ArrayList;

public class GetTransactionRecordOutputData {
	private ArrayList<TransactionRecord> records;
	public GetTransactionRecordOutputData() {
	}
	public GetTransactionRecordOutputData(ArrayList<TransactionRecord> records) {
		super();
		this.records = records;
	}
	public ArrayList<TransactionRecord> getRecords() {
		return records;
	}
	public void setRecords(ArrayList<TransactionRecord> records) {
		this.records = records;
	}

}
