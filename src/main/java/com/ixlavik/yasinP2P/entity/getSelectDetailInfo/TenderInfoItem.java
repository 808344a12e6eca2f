/*
 * Records one bid in a project's tender list: who tendered, at what yearly rate, how much and
 * when, all kept as unparsed strings. GetSelectDetailInfoOutputData holds a list of these objects.
 */
package com.ixlavik.yasinP2P.entity.getSelectDetailInfo;

public class TenderInfoItem {


	private String tenderPerson;

	private String yearRate;

	private String tenderAmount;

	private String tenderTime;

	public TenderInfoItem() {
		super();
	}

	/**
	 * @param tenderPerson
	 * @param yearRate
	 * @param tenderAmount
	 * @param tenderTime
	 */
	public TenderInfoItem(String tenderPerson, String yearRate,
			String tenderAmount, String tenderTime) {
		// The four String parameters go in person, rate, amount, time order; a swapped pair still
		// compiles, so callers must match this order.
		super();
		this.tenderPerson = tenderPerson;
		this.yearRate = yearRate;
		this.tenderAmount = tenderAmount;
		this.tenderTime = tenderTime;
	}

	public String getTenderAmount() {
		return tenderAmount;
	}

	public String getTenderPerson() {
		return tenderPerson;
	}

	public String getTenderTime() {
		return tenderTime;
	}

	public String getYearRate() {
		return yearRate;
	}

	public void setTenderAmount(String tenderAmount) {
		this.tenderAmount = tenderAmount;
	}

	public void setTenderPerson(String tenderPerson) {
		this.tenderPerson = tenderPerson;
	}

	public void setTenderTime(String tenderTime) {
		this.tenderTime = tenderTime;
	}

	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}

	

}
