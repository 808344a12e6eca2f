/*
 * Bundles the reply to a work-information request. It holds the borrow keys, the stored occupation
 * record as a Student_Unit_info, two contact objects, region codes, a sales structure and option
 * lists for choice fields. The lists use two element types, UnitItem_dictionaryName and
 * UnitItem_name. Every list field matches by name a value field of SaveWorkInfo, for example
 * companyTypeList and companyType, or premisesRopertiesList and premisesRoperties. All fields
 * start as null, and getters return the stored list or object itself, so changes made through a
 * returned reference show up in this object.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import java.util.ArrayList;

/**
 * 
 * Description 工作信息返回集合
 *
 */
public class UnitExtra {
	/**
	 * borrowId, borrowTypeFlag and dtype have the same names as in GetAuthWorkInfo and
	 * SaveWorkInfo, which lets a reply be matched to those inputs.
	 */
	private String borrowId;
	private String borrowTypeFlag;
	private String dtype;
	
	/**
	 * The element type differs by list: companyIndustryList, companyScaleList, companyTypeList,
	 * salaryList and salStructureList hold UnitItem_dictionaryName, and the rest hold
	 * UnitItem_name. Code that fills or reads a list must use the type its field declares.
	 */
	private ArrayList<UnitItem_dictionaryName> companyIndustryList;//所在行业
	private ArrayList<UnitItem_dictionaryName> companyScaleList;//单位规模
	private ArrayList<UnitItem_dictionaryName> companyTypeList;//单位类型
	/**
	 * contactRelation1List and contactRelation2List are separate fields, so the two contact slots
	 * may get different lists or share the same list instance.
	 */
	private ArrayList<UnitItem_name> contactRelation1List;//联系人关系
	private ArrayList<UnitItem_name> contactRelation2List;
	/**
	 * The two contact objects are declared with different types, UnitLickName_1 for the first and
	 * UnitLickName for the second, so one cannot be passed to the other's setter.
	 */
	private UnitLickName_1 memberContacts1DTO;//联系人信息(对象)
	private UnitLickName memberContacts2DTO;
	/**
	 * memberJobDetailDTO holds the occupation record itself. Its fields start as null, unlike
	 * SaveWorkInfo's "" defaults, so values read from it may be null.
	 */
	private Student_Unit_info memberJobDetailDTO;//人职信息表对象
	private ArrayList<UnitItem_name> otherRevenueStreamList;//其他收入来源
	private ArrayList<UnitItem_name> paydayWayList;//工资发放方式
	private ArrayList<UnitItem_name> receiveFrequencyList;//收入频率
	private ArrayList<UnitItem_dictionaryName> salaryList;//月收入
	private ArrayList<UnitItem_name> premisesTypeList;//所在场所类别
	private ArrayList<UnitItem_name> premisesRopertiesList;//经营场所属性
	private ArrayList<UnitItem_dictionaryName> salStructureList;//销售结构
	
	
	/**
	 * provinceCode, cityCode and salStructure are kept here beside the record rather than inside
	 * Student_Unit_info, which has no such fields. salStructure pairs with salStructureList.
	 */
	private String provinceCode;//省编号
	private String cityCode;//市编号
	private String salStructure;//销售结构
	
	
	public String getSalStructure() {
		return salStructure;
	}

	public void setSalStructure(String salStructure) {
		this.salStructure = salStructure;
	}

	/**
	 * Getters return the field's own ArrayList, not a copy, so adding to or clearing the returned
	 * list changes what this object holds. Setters likewise keep the caller's list rather than
	 * copying it.
	 */
	public ArrayList<UnitItem_dictionaryName> getSalStructureList() {
		return salStructureList;
	}

	public void setSalStructureList(ArrayList<UnitItem_dictionaryName> salStructureList) {
		this.salStructureList = salStructureList;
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

	public ArrayList<UnitItem_name> getPremisesRopertiesList() {
		return premisesRopertiesList;
	}

	public void setPremisesRopertiesList(
			ArrayList<UnitItem_name> premisesRopertiesList) {
		this.premisesRopertiesList = premisesRopertiesList;
	}

	public ArrayList<UnitItem_name> getPremisesTypeList() {
		return premisesTypeList;
	}

	public void setPremisesTypeList(ArrayList<UnitItem_name> premisesTypeList) {
		this.premisesTypeList = premisesTypeList;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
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

	public ArrayList<UnitItem_dictionaryName> getCompanyIndustryList() {
		return companyIndustryList;
	}

	public void setCompanyIndustryList(
			ArrayList<UnitItem_dictionaryName> companyIndustryList) {
		this.companyIndustryList = companyIndustryList;
	}

	public ArrayList<UnitItem_dictionaryName> getCompanyScaleList() {
		return companyScaleList;
	}

	public void setCompanyScaleList(
			ArrayList<UnitItem_dictionaryName> companyScaleList) {
		this.companyScaleList = companyScaleList;
	}

	public ArrayList<UnitItem_dictionaryName> getCompanyTypeList() {
		return companyTypeList;
	}

	public void setCompanyTypeList(
			ArrayList<UnitItem_dictionaryName> companyTypeList) {
		this.companyTypeList = companyTypeList;
	}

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

	public UnitLickName_1 getMemberContacts1DTO() {
		return memberContacts1DTO;
	}

	/**
	 * The parameter name differs in case from the field, so the assignment reaches
	 * memberContacts1DTO without a this qualifier.
	 */
	public void setMemberContacts1DTO(UnitLickName_1 memberContacts1dto) {
		memberContacts1DTO = memberContacts1dto;
	}

	public UnitLickName getMemberContacts2DTO() {
		return memberContacts2DTO;
	}

	public void setMemberContacts2DTO(UnitLickName memberContacts2dto) {
		memberContacts2DTO = memberContacts2dto;
	}

	public Student_Unit_info getMemberJobDetailDTO() {
		return memberJobDetailDTO;
	}

	public void setMemberJobDetailDTO(Student_Unit_info memberJobDetailDTO) {
		this.memberJobDetailDTO = memberJobDetailDTO;
	}

	public ArrayList<UnitItem_name> getOtherRevenueStreamList() {
		return otherRevenueStreamList;
	}

	public void setOtherRevenueStreamList(
			ArrayList<UnitItem_name> otherRevenueStreamList) {
		this.otherRevenueStreamList = otherRevenueStreamList;
	}

	public ArrayList<UnitItem_name> getPaydayWayList() {
		return paydayWayList;
	}

	public void setPaydayWayList(ArrayList<UnitItem_name> paydayWayList) {
		this.paydayWayList = paydayWayList;
	}

	public ArrayList<UnitItem_name> getReceiveFrequencyList() {
		return receiveFrequencyList;
	}

	public void setReceiveFrequencyList(
			ArrayList<UnitItem_name> receiveFrequencyList) {
		this.receiveFrequencyList = receiveFrequencyList;
	}

	public ArrayList<UnitItem_dictionaryName> getSalaryList() {
		return salaryList;
	}

	/**
	 * Like every field here, salaryList is null until it is set, so a getter on a new UnitExtra
	 * returns null, not an empty list.
	 */
	public void setSalaryList(ArrayList<UnitItem_dictionaryName> salaryList) {
		this.salaryList = salaryList;
	}

}
