/*
 * Request object that adds 23 String fields to BaseInputData. The constructor sets every one of
 * them to the empty string, so a getter returns "" rather than null for any field the caller never
 * set. Setters store whatever they are given, including null, and that replaces the empty default.
 * The first eight fields are declared at the top, and the other fifteen after the accessors.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ToWKXinputData extends BaseInputData{
	private String borrowTitle;
	private String brand;
	private String phoneType;
	private String color;
	private String pack;
	private String loanFunds;
	private String subscribePhoneNo;
	private String address;
	/**
	 * Fills all 23 fields with "" so code that reads an unset field, for example to concatenate or
	 * compare it, does not meet null.
	 */
	public ToWKXinputData() {
		// Runs BaseInputData's constructor before this class's fields get their defaults.
		super();
		borrowTitle = "";
		brand = "";
		phoneType = "";
		color = "";
		pack = "";
		loanFunds = "";
		subscribePhoneNo = "";
		address = "";
		// From here on the assignments reach fields declared at the end of the class. Java allows
		// this whatever the declaration order. Instance initializers also run before this body, so
		// these "" values would still win if those declarations gained initializers.
		theCrowd = "";
		borrowPeriod = "";
		Poundage = "";
		serviceFeeScale = "";
		rwdApplyChannelCode = "";
		repaymentType = "";
		borrowUse = "";
		coopBusiness = "";
		yearIr = "";
		detailNote = "";
		userType = "";
		oldPhoneNo = "";
		nativePlace_province = "";
		nativePlace = "";
		favorableType = "";
		
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getPack() {
		return pack;
	}
	public void setPack(String pack) {
		this.pack = pack;
	}
	public String getLoanFunds() {
		return loanFunds;
	}
	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}
	public String getSubscribePhoneNo() {
		return subscribePhoneNo;
	}
	public void setSubscribePhoneNo(String subscribePhoneNo) {
		this.subscribePhoneNo = subscribePhoneNo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTheCrowd() {
		return theCrowd;
	}
	public void setTheCrowd(String theCrowd) {
		this.theCrowd = theCrowd;
	}
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	/**
	 * The field is spelled Poundage with a capital letter, unlike the accessor and the other
	 * fields.
	 */
	public String getPoundage() {
		return Poundage;
	}
	/**
	 * The parameter poundage and the field Poundage differ only in case, so this plain assignment
	 * hits the field without needing this.
	 */
	public void setPoundage(String poundage) {
		Poundage = poundage;
	}
	/**
	 * A single String here, while GeWKXBorrowOutputData holds a field of the same name as a list
	 * of ExtraData.
	 */
	public String getServiceFeeScale() {
		return serviceFeeScale;
	}
	public void setServiceFeeScale(String serviceFeeScale) {
		this.serviceFeeScale = serviceFeeScale;
	}
	public String getRwdApplyChannelCode() {
		return rwdApplyChannelCode;
	}
	public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
		this.rwdApplyChannelCode = rwdApplyChannelCode;
	}
	public String getRepaymentType() {
		return repaymentType;
	}
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	/**
	 * Like coopBusiness below, a single String, whereas BorrowUseAndCoopBusiness keeps these as
	 * ExtraData values.
	 */
	public String getBorrowUse() {
		return borrowUse;
	}
	public void setBorrowUse(String borrowUse) {
		this.borrowUse = borrowUse;
	}
	public String getCoopBusiness() {
		return coopBusiness;
	}
	public void setCoopBusiness(String coopBusiness) {
		this.coopBusiness = coopBusiness;
	}
	public String getYearIr() {
		return yearIr;
	}
	public void setYearIr(String yearIr) {
		this.yearIr = yearIr;
	}
	public String getDetailNote() {
		return detailNote;
	}
	public void setDetailNote(String detailNote) {
		this.detailNote = detailNote;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getOldPhoneNo() {
		return oldPhoneNo;
	}
	public void setOldPhoneNo(String oldPhoneNo) {
		this.oldPhoneNo = oldPhoneNo;
	}
	/**
	 * The underscore in the name is carried into the accessor names, getNativePlace_province and
	 * setNativePlace_province.
	 */
	public String getNativePlace_province() {
		return nativePlace_province;
	}
	public void setNativePlace_province(String nativePlace_province) {
		this.nativePlace_province = nativePlace_province;
	}
	public String getNativePlace() {
		return nativePlace;
	}
	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}
	public String getFavorableType() {
		return favorableType;
	}
	public void setFavorableType(String favorableType) {
		this.favorableType = favorableType;
	}
	/**
	 * These fifteen declarations have no initializers of their own, so their starting "" values
	 * come only from the constructor.
	 */
	private String theCrowd;
	private String borrowPeriod;
	private String Poundage;
	private String serviceFeeScale;
	private String rwdApplyChannelCode;
	private String repaymentType;
	private String borrowUse;
	private String coopBusiness;
	private String yearIr;
	private String detailNote;
	private String userType;
	private String oldPhoneNo;
	private String nativePlace_province;
	private String nativePlace;
	private String favorableType;
}
