/*
 * Request object that adds three String fields to whatever BaseInputData carries. The fields have
 * no defaults and no checks, so each one stays null until its setter is called.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetWkxChargesInput extends BaseInputData {
	/**
	 * When instances are serialized, this fixed id is used instead of one computed from the class
	 * structure, so changing the fields does not change it.
	 */
	private static final long serialVersionUID = 5088430685407313089L;
	private String phoneType;
	private String phoneCombo;
	private String borrowPeriod;
	
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getPhoneCombo() {
		return phoneCombo;
	}
	public void setPhoneCombo(String phoneCombo) {
		this.phoneCombo = phoneCombo;
	}
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	

}
