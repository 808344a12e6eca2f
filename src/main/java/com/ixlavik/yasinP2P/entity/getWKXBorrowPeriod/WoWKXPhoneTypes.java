/*
 * Middle level of the nested option tree in GeWKXBorrowOutputData.toWKXPhoneTypes. Each instance
 * holds one brand ExtraData, a list of pack ExtraData entries, and a list of
 * WKXPhoneTypeAndLoanAmounts, and each of those nests its own ExtraData. There is no constructor,
 * so every field is null until set.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class WoWKXPhoneTypes {
	private ArrayList<ExtraData> packMaps;
	private ArrayList<WKXPhoneTypeAndLoanAmounts> toWKXPhoneTypeAndLoanAmounts;
	/**
	 * The brand is a single ExtraData value, unlike the two list fields above.
	 */
	private ExtraData brand;
	public ArrayList<ExtraData> getPackMaps() {
		return packMaps;
	}
	public void setPackMaps(ArrayList<ExtraData> packMaps) {
		this.packMaps = packMaps;
	}
	public ArrayList<WKXPhoneTypeAndLoanAmounts> getToWKXPhoneTypeAndLoanAmounts() {
		return toWKXPhoneTypeAndLoanAmounts;
	}
	public void setToWKXPhoneTypeAndLoanAmounts(
			ArrayList<WKXPhoneTypeAndLoanAmounts> toWKXPhoneTypeAndLoanAmounts) {
		this.toWKXPhoneTypeAndLoanAmounts = toWKXPhoneTypeAndLoanAmounts;
	}
	public ExtraData getBrand() {
		return brand;
	}
	public void setBrand(ExtraData brand) {
		this.brand = brand;
	}
	
}
