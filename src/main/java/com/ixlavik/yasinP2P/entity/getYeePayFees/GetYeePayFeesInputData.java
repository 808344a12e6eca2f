/*
 * Request asking for the fee on an amount, adding a single balance string to BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getYeePayFees;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 易宝手续费入参
 */
public class GetYeePayFeesInputData extends BaseInputData {

	private static final long serialVersionUID = -3473320462954395473L;
	/**
	 * Holds the amount as text, so no numeric parsing or rounding happens in this class.
	 */
	private String balance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
