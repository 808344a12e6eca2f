/*
 * Carries the option lists for a borrow form: borrow periods, fees, repayment types and uses, plus
 * a daily interest string and an item-names string. Every field starts null and the getters return
 * the stored references, so callers must null-check any list that was never set.
 */
package com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class GeQHBBorrowOutputData {
	private ArrayList<ExtraData> borrowPeriods;

	/**
	 * Kept as a string, so any daily-rate arithmetic needs the caller to parse it first.
	 */
	private String interestPerDay;

	private ArrayList<ExtraData> poundages;

	private ArrayList<ExtraData> repaymentType;
	
	private ArrayList<ExtraData> borrowUse;
	
	private String itemNames;

	public String getItemNames() {
		return itemNames;
	}

	public void setItemNames(String itemNames) {
		this.itemNames = itemNames;
	}

	public ArrayList<ExtraData> getBorrowUse() {
		return borrowUse;
	}

	public void setBorrowUse(ArrayList<ExtraData> borrowUse) {
		this.borrowUse = borrowUse;
	}

	public ArrayList<ExtraData> getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(ArrayList<ExtraData> repaymentType) {
		this.repaymentType = repaymentType;
	}

	public String getInterestPerDay() {
		return interestPerDay;
	}

	public void setInterestPerDay(String interestPerDay) {
		this.interestPerDay = interestPerDay;
	}

	public ArrayList<ExtraData> getPoundages() {
		return poundages;
	}

	public void setPoundages(ArrayList<ExtraData> poundages) {
		this.poundages = poundages;
	}

	public ArrayList<ExtraData> getBorrowPeriods() {
		return borrowPeriods;
	}

	public void setBorrowPeriods(ArrayList<ExtraData> borrowPeriods) {
		this.borrowPeriods = borrowPeriods;
	}
}
