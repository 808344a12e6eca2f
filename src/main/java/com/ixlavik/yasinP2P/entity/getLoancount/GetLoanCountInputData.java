/*
 * Request for the loan fee calculation. It extends BaseInputData with the amount, borrowing date,
 * identity, repayment method and three further values. Every field is a string, and nothing here
 * validates or converts it.
 */
package com.ixlavik.yasinP2P.entity.getLoancount;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 利息计算入参
 * 
 */
public class GetLoanCountInputData extends BaseInputData {

	private String money; // 借款金额
	private String borrowDate; // 借款时间
	private String identity; // 身份标识
	private String repayment; // 还款方式
	/**
	 * Neither this field nor dtype below has a default, so both read as null until set.
	 */
	private String borrowTypeFlag;
	private String dtype;
	/**
	 * Starts as an empty string rather than null, so a request that never sets it still returns ""
	 * from the getter.
	 */
	private String coopBusiness = "";
	
	
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBorrowDate() {
		return borrowDate;
	}

	public void setBorrowDate(String borrowDate) {
		this.borrowDate = borrowDate;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getRepayment() {
		return repayment;
	}

	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}

	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}

	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getCoopBusiness() {
		return coopBusiness;
	}

	public void setCoopBusiness(String coopBusiness) {
		this.coopBusiness = coopBusiness;
	}
	
}
