/*
 * Groups one loan amount String, a list of ExtraData, and a single ExtraData. There is no
 * constructor, so all three start null. Setters keep the caller's references. Lists of these
 * objects sit inside WoWKXPhoneTypes.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class WKXPhoneTypeAndLoanAmounts {
	/**
	 * Stored as text with no numeric parsing or range check.
	 */
	private String loanAmount;
	/**
	 * A list of entries, unlike phoneTypeMap below, which holds exactly one ExtraData.
	 */
	private ArrayList<ExtraData> colorMaps;
	private ExtraData phoneTypeMap;
	public String getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}
	public ArrayList<ExtraData> getColorMaps() {
		return colorMaps;
	}
	public void setColorMaps(ArrayList<ExtraData> colorMaps) {
		this.colorMaps = colorMaps;
	}
	public ExtraData getPhoneTypeMap() {
		return phoneTypeMap;
	}
	public void setPhoneTypeMap(ExtraData phoneTypeMap) {
		this.phoneTypeMap = phoneTypeMap;
	}
	
}
