/*
 * Holds, in one request object extending BaseInputData, a loan applicant's employer, two contacts
 * with their relationship option lists, residence and native place, province list and real-name
 * details. There is no logic: each field has a plain getter and setter, and setters store whatever
 * they are given, null included. List and object fields are held by reference, so later changes by
 * the caller show through. The five location strings nativePlace, nativePlacePid, city, cityPid
 * and presentAddress start as empty text, while every other field starts null, so readers must
 * handle both cases.
 */
package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_name;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitLickName;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitLickName_1;

import java.util.ArrayList;

/**
 * 
 * @ClassName: GetGkx_LlgIntPutData
 */
public class GetGkx_LlgIntPutData extends BaseInputData {
	/**
	 * Province options as DictionaryListItem entries; this is the only field of that type here,
	 * and it stays null until setProvinceList is called.
	 */
	private ArrayList<DictionaryListItem> provinceList;

	/**
	 * String borrowId 借款Id
	 */
	private String borrowId;

	/**
	 * String cityCode 城市码
	 */
	private String cityCode;
	/**
	 * String companyAddr 单位地址
	 */
	private String companyAddr;

	/**
	 * String companyName 单位名称
	 */
	private String companyName;

	/**
	 * String companyTel 单位电话
	 */
	private String companyTel;

	/**
	 * ArrayList<UnitItem_name> contactRelation1List
	 */
	private ArrayList<UnitItem_name> contactRelation1List;
	/**
	 * ArrayList<UnitItem_name> contactRelation2List
	 */
	private ArrayList<UnitItem_name> contactRelation2List;

	/**
	 * String dtype 动态参数
	 */
	private String dtype;

	/**
	 * String provinceCode 省份码
	 */
	private String provinceCode;

	/**
	 * UnitLickName memberContacts2DTO
	 */
	private UnitLickName memberContacts2DTO;

	/**
	 * UnitLickName_1 memberContacts1DTO
	 */
	private UnitLickName_1 memberContacts1DTO;

	/**
	 * String borrowTypeFlag 借款类型标志
	 */
	private String borrowTypeFlag;

	/**
	 * 籍贯 String
	 */
	private String nativePlace = "";

	/**
	 * Starts null, unlike the neighbouring residence strings, which start empty. The getter and
	 * setter use the same spelling as the field.
	 */
	private String dwelingCondtion;

	/**
	 * 中文名String
	 */
	private String nativePlacePid = "";
	/**
	 * 城市
	 */
	private String city = "";

	/**
	 * 中文名String
	 */
	private String cityPid = "";
	/**
	 * 常住地址，真实标
	 */
	private String presentAddress = "";
	/**
	 * 实名认证相关
	 */
	private Gkx_LkgMemberRealNameAuth memberRealNameAuthApp;

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * The two contact slots use different types, UnitLickName for the second and UnitLickName_1
	 * for the first, so a value for one cannot be passed to the other's setter.
	 */
	public UnitLickName getMemberContacts2DTO() {
		return memberContacts2DTO;
	}

	public void setMemberContacts2DTO(UnitLickName memberContacts2DTO) {
		this.memberContacts2DTO = memberContacts2DTO;
	}

	public UnitLickName_1 getMemberContacts1DTO() {
		return memberContacts1DTO;
	}

	public void setMemberContacts1DTO(UnitLickName_1 memberContacts1DTO) {
		this.memberContacts1DTO = memberContacts1DTO;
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

	/**
	 * Returns the stored list itself, possibly null, so adding to it changes this object's
	 * contents.
	 */
	public ArrayList<UnitItem_name> getContactRelation1List() {
		return contactRelation1List;
	}

	public void setContactRelation1List(
			ArrayList<UnitItem_name> contactRelation1List) {
		this.contactRelation1List = contactRelation1List;
	}

	public ArrayList<UnitItem_name> getContactRelation2List() {
		return contactRelation2List;
	}

	public void setContactRelation2List(
			ArrayList<UnitItem_name> contactRelation2List) {
		this.contactRelation2List = contactRelation2List;
	}

	/**
	 * Returns empty text until set; passing null to the setter makes later reads return null
	 * instead.
	 */
	public String getNativePlacePid() {
		return nativePlacePid;
	}

	public void setNativePlacePid(String nativePlacePid) {
		this.nativePlacePid = nativePlacePid;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}

	public String getCityPid() {
		return cityPid;
	}

	public void setCityPid(String cityPid) {
		this.cityPid = cityPid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	/**
	 * Null until set, and held by reference, so edits to the returned object change what this
	 * request carries.
	 */
	public Gkx_LkgMemberRealNameAuth getMemberRealNameAuthApp() {
		return memberRealNameAuthApp;
	}

	public void setMemberRealNameAuthApp(
			Gkx_LkgMemberRealNameAuth memberRealNameAuthApp) {
		this.memberRealNameAuthApp = memberRealNameAuthApp;
	}

	public String getDwelingCondtion() {
		return dwelingCondtion;
	}

	public void setDwelingCondtion(String dwelingCondtion) {
		this.dwelingCondtion = dwelingCondtion;
	}

	/**
	 * Returns the same list object given to setProvinceList, not a copy.
	 */
	public ArrayList<DictionaryListItem> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(ArrayList<DictionaryListItem> provinceList) {
		this.provinceList = provinceList;
	}

}
