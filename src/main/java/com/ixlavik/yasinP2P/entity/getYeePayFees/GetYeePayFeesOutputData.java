/*
 * Response holder returning the computed fee as a string.
 */
package com.ixlavik.yasinP2P.entity.getYeePayFees;

/**
 * 易宝手续费出参
 */
public class GetYeePayFeesOutputData {

	private String fees;

	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}
}
