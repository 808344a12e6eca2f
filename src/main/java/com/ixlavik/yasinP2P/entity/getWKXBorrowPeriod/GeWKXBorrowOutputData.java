/*
 * Result object that gathers several option lists in one place, along with three single String
 * values. Most lists hold ExtraData entries directly. Two lists go deeper:
 * borrowUseAndCoopBusiness holds BorrowUseAndCoopBusiness pairs, and toWKXPhoneTypes holds
 * WoWKXPhoneTypes, each of which nests WKXPhoneTypeAndLoanAmounts with further ExtraData. There is
 * no constructor, so every field is null until set. Getters and setters pass list references
 * through without copying.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class GeWKXBorrowOutputData {
	/**
	 * Kept as text like the other two String fields; nothing here parses or checks it.
	 */
	private String poundage;
	private String interestrate;
	private String itemNames;
	private ArrayList<ExtraData> borrowPeriodMaps;
	private ArrayList<ExtraData> openCrowdMaps;
	private ArrayList<ExtraData> repaymentTypeMaps;
	private ArrayList<ExtraData> serviceFeeScale;
	private String rwdApplyChannelCode;
	private ArrayList<ExtraData> citySelectMaps;
	/**
	 * Each element bundles one ExtraData with its own list, instead of being a flat ExtraData list
	 * like the fields above.
	 */
	private ArrayList<BorrowUseAndCoopBusiness> borrowUseAndCoopBusiness;
	/**
	 * Top of a three-level tree: WoWKXPhoneTypes, then WKXPhoneTypeAndLoanAmounts, then ExtraData.
	 */
	private ArrayList<WoWKXPhoneTypes> toWKXPhoneTypes;
	public String getPoundage() {
		return poundage;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public String getInterestrate() {
		return interestrate;
	}
	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}
	public String getItemNames() {
		return itemNames;
	}
	public void setItemNames(String itemNames) {
		this.itemNames = itemNames;
	}
	
	public ArrayList<ExtraData> getBorrowPeriodMaps() {
		return borrowPeriodMaps;
	}
	public void setBorrowPeriodMaps(ArrayList<ExtraData> borrowPeriodMaps) {
		this.borrowPeriodMaps = borrowPeriodMaps;
	}
	public ArrayList<ExtraData> getOpenCrowdMaps() {
		return openCrowdMaps;
	}
	public void setOpenCrowdMaps(ArrayList<ExtraData> openCrowdMaps) {
		this.openCrowdMaps = openCrowdMaps;
	}
	public ArrayList<ExtraData> getRepaymentTypeMaps() {
		return repaymentTypeMaps;
	}
	public void setRepaymentTypeMaps(ArrayList<ExtraData> repaymentTypeMaps) {
		this.repaymentTypeMaps = repaymentTypeMaps;
	}
	public ArrayList<ExtraData> getServiceFeeScale() {
		return serviceFeeScale;
	}
	public void setServiceFeeScale(ArrayList<ExtraData> serviceFeeScale) {
		this.serviceFeeScale = serviceFeeScale;
	}
	public String getRwdApplyChannelCode() {
		return rwdApplyChannelCode;
	}
	public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
		this.rwdApplyChannelCode = rwdApplyChannelCode;
	}
	public ArrayList<ExtraData> getCitySelectMaps() {
		return citySelectMaps;
	}
	public void setCitySelectMaps(ArrayList<ExtraData> citySelectMaps) {
		this.citySelectMaps = citySelectMaps;
	}
	public ArrayList<BorrowUseAndCoopBusiness> getBorrowUseAndCoopBusiness() {
		return borrowUseAndCoopBusiness;
	}
	public void setBorrowUseAndCoopBusiness(
			ArrayList<BorrowUseAndCoopBusiness> borrowUseAndCoopBusiness) {
		this.borrowUseAndCoopBusiness = borrowUseAndCoopBusiness;
	}
	public ArrayList<WoWKXPhoneTypes> getToWKXPhoneTypes() {
		return toWKXPhoneTypes;
	}
	public void setToWKXPhoneTypes(ArrayList<WoWKXPhoneTypes> toWKXPhoneTypes) {
		this.toWKXPhoneTypes = toWKXPhoneTypes;
	}
	
}
