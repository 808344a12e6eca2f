/*
 * Carries a response payload made of nested member, real-name, guarantor and collateral objects, a
 * large set of lists, and single string values, some of which sit beside a list of the same name.
 * Nothing here computes or checks anything: each getter returns the stored reference and each
 * setter stores its argument as given. Whatever code builds the response fills it through the
 * setters, and readers then use the getters. No call order is required, and any field that is
 * never set stays null. Lists use two element types, DataListItem and DictionaryListItem, and each
 * setter accepts only its declared one.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

/**
 * Extends BaseOutputData, so whatever that class declares comes along with these fields; a field
 * here with the same name as one there would hide it, not replace it.
 */
public class GetAuthUserInfoOutputData extends BaseOutputData{
	/**
	 * Fixed serialization identifier; if instances go through Java serialization, changing this
	 * value makes data written under the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5635529209149908853L;
	/**
	 * Nested objects are held by reference; a caller that changes a MemberDetailApp after passing
	 * it in changes what this response carries, because the setter does not copy it.
	 */
	private MemberDetailApp memberDetail;
	private MembersApp membersDTO;
	/**
	 * Each list is kept exactly as passed in, including null or an empty list; the getter hands
	 * back the same ArrayList, so adding to the returned list changes this object's content.
	 */
	private ArrayList<DataListItem> workYearList;
	private ArrayList<DataListItem> collateralsTypeList;
	private ArrayList<DataListItem> locationList;
	private ArrayList<DataListItem> housePlanList;
	private ArrayList<DataListItem> evaluationInstitutionList;
	private ArrayList<DataListItem> ownershipList;
	private ArrayList<DataListItem> ageLimitList;
	private ArrayList<DataListItem> realizableConditionList;
	private ArrayList<DataListItem> chattelMortgageTypesList;
	private ArrayList<DataListItem> localHouseNumList;
	private ArrayList<DataListItem> houseOwnershipStatusList;
	private ArrayList<DataListItem> localCarNumList;
	private ArrayList<DataListItem> carOwnershipStatusList;
	private ArrayList<DataListItem> authorizedWithholdingList;
	private ArrayList<DataListItem> genderList;
	private ArrayList<DataListItem> creditNumList;
	private ArrayList<DataListItem> childNumList;
	private ArrayList<DataListItem> dwelingCondtionList;
	private ArrayList<DataListItem> maritalStatusList;
	/**
	 * These year strings are separate from beginYear and endYear on MemberDetailApp; setting one
	 * pair never updates the other, so the builder must copy values itself if both should agree.
	 */
	private String beginYear;
	private String endYear;
	/**
	 * Stored with no validation; an empty string and null are kept as different values, so a
	 * reader that tests only for null will treat an empty borrowId as present.
	 */
	private String borrowTypeFlag;
	private String dtype;
	private String borrowId;
	/**
	 * Lists typed DictionaryListItem cannot be swapped with the DataListItem lists above; passing
	 * an ArrayList<DataListItem> to setDegreesList does not compile.
	 */
	private ArrayList<DictionaryListItem> degreesList;
	private ArrayList<DictionaryListItem> companyTypeList;
	/**
	 * These count and state lists sit beside matching single values in MemberDetailApp, such as
	 * otherHouseNum and housePropertyState, but nothing here links a chosen value to an entry of
	 * its list.
	 */
	private ArrayList<DataListItem> otherHouseNumList;
	private ArrayList<DataListItem> housePropertyStateList;
	private ArrayList<DataListItem> carPropertyStateList;
	private ArrayList<DataListItem> otherCarNumList;
	/**
	 * theCrowdList and theCrowd are stored independently; the string is not checked against the
	 * list, so it may hold a value that the list lacks.
	 */
	private ArrayList<DictionaryListItem> theCrowdList;
	private String theCrowd;
	/**
	 * Distinct from the gdegree inside GuarantorinfoApp; this class never synchronises the two.
	 */
	private String gdegree;
	/**
	 * The city and province lists, degreesDownList and the code and name strings below are all
	 * independent fields; setting provinceCode does not filter cityList or fill provinceName.
	 */
	private ArrayList<DictionaryListItem> cityList;
	private ArrayList<DictionaryListItem> provinceList;
	private ArrayList<DictionaryListItem> degreesDownList;
	/**
	 * Code and name are two separate strings, so the code of one province with the name of another
	 * is accepted; keeping them matched is up to the caller.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	/**
	 * Same pattern as theCrowd: coopBusiness and borrowUse are plain strings that are not checked
	 * against their lists.
	 */
	private ArrayList<DictionaryListItem> coopBusinessList;
	private String coopBusiness;
	private ArrayList<DictionaryListItem> borrowUseList;
	private String borrowUse;
	/**
	 * These three nested objects are set and read like the two at the top of the class; a null
	 * here means the builder never supplied that part.
	 */
	private MemberRealNameAuthApp memberRealNameAuth;
	private GuarantorinfoApp guarantorinfoDTO;
	private CollateralsApp collateralsDTO;
	/**
	 * Getters and setters in this class do nothing beyond reading or assigning the field, so they
	 * can be called in any order and any number of times; the last setter call wins.
	 */
	public MemberRealNameAuthApp getMemberRealNameAuth() {
		return memberRealNameAuth;
	}
	public void setMemberRealNameAuth(MemberRealNameAuthApp memberRealNameAuth) {
		this.memberRealNameAuth = memberRealNameAuth;
	}
	public GuarantorinfoApp getGuarantorinfoDTO() {
		return guarantorinfoDTO;
	}
	public void setGuarantorinfoDTO(GuarantorinfoApp guarantorinfoDTO) {
		this.guarantorinfoDTO = guarantorinfoDTO;
	}
	public CollateralsApp getCollateralsDTO() {
		return collateralsDTO;
	}
	public void setCollateralsDTO(CollateralsApp collateralsDTO) {
		this.collateralsDTO = collateralsDTO;
	}
	public MemberDetailApp getMemberDetail() {
		return memberDetail;
	}
	public void setMemberDetail(MemberDetailApp memberDetail) {
		this.memberDetail = memberDetail;
	}
	public MembersApp getMembersDTO() {
		return membersDTO;
	}
	public void setMembersDTO(MembersApp membersDTO) {
		this.membersDTO = membersDTO;
	}
	public ArrayList<DataListItem> getWorkYearList() {
		return workYearList;
	}
	/**
	 * Stores the caller's own list: if a list L with two items is set and the caller then adds a
	 * third to L, getWorkYearList() returns three items.
	 */
	public void setWorkYearList(ArrayList<DataListItem> workYearList) {
		this.workYearList = workYearList;
	}
	public ArrayList<DataListItem> getCollateralsTypeList() {
		return collateralsTypeList;
	}
	public void setCollateralsTypeList(ArrayList<DataListItem> collateralsTypeList) {
		this.collateralsTypeList = collateralsTypeList;
	}
	public ArrayList<DataListItem> getLocationList() {
		return locationList;
	}
	public void setLocationList(ArrayList<DataListItem> locationList) {
		this.locationList = locationList;
	}
	public ArrayList<DataListItem> getHousePlanList() {
		return housePlanList;
	}
	public void setHousePlanList(ArrayList<DataListItem> housePlanList) {
		this.housePlanList = housePlanList;
	}
	public ArrayList<DataListItem> getEvaluationInstitutionList() {
		return evaluationInstitutionList;
	}
	public void setEvaluationInstitutionList(
			ArrayList<DataListItem> evaluationInstitutionList) {
		this.evaluationInstitutionList = evaluationInstitutionList;
	}
	public ArrayList<DataListItem> getOwnershipList() {
		return ownershipList;
	}
	public void setOwnershipList(ArrayList<DataListItem> ownershipList) {
		this.ownershipList = ownershipList;
	}
	public ArrayList<DataListItem> getAgeLimitList() {
		return ageLimitList;
	}
	public void setAgeLimitList(ArrayList<DataListItem> ageLimitList) {
		this.ageLimitList = ageLimitList;
	}
	public ArrayList<DataListItem> getRealizableConditionList() {
		return realizableConditionList;
	}
	public void setRealizableConditionList(
			ArrayList<DataListItem> realizableConditionList) {
		this.realizableConditionList = realizableConditionList;
	}
	public ArrayList<DataListItem> getChattelMortgageTypesList() {
		return chattelMortgageTypesList;
	}
	public void setChattelMortgageTypesList(
			ArrayList<DataListItem> chattelMortgageTypesList) {
		this.chattelMortgageTypesList = chattelMortgageTypesList;
	}
	public ArrayList<DataListItem> getLocalHouseNumList() {
		return localHouseNumList;
	}
	public void setLocalHouseNumList(ArrayList<DataListItem> localHouseNumList) {
		this.localHouseNumList = localHouseNumList;
	}
	public ArrayList<DataListItem> getHouseOwnershipStatusList() {
		return houseOwnershipStatusList;
	}
	public void setHouseOwnershipStatusList(
			ArrayList<DataListItem> houseOwnershipStatusList) {
		this.houseOwnershipStatusList = houseOwnershipStatusList;
	}
	public ArrayList<DataListItem> getLocalCarNumList() {
		return localCarNumList;
	}
	public void setLocalCarNumList(ArrayList<DataListItem> localCarNumList) {
		this.localCarNumList = localCarNumList;
	}
	public ArrayList<DataListItem> getCarOwnershipStatusList() {
		return carOwnershipStatusList;
	}
	public void setCarOwnershipStatusList(
			ArrayList<DataListItem> carOwnershipStatusList) {
		this.carOwnershipStatusList = carOwnershipStatusList;
	}
	public ArrayList<DataListItem> getAuthorizedWithholdingList() {
		return authorizedWithholdingList;
	}
	public void setAuthorizedWithholdingList(
			ArrayList<DataListItem> authorizedWithholdingList) {
		this.authorizedWithholdingList = authorizedWithholdingList;
	}
	public ArrayList<DataListItem> getGenderList() {
		return genderList;
	}
	public void setGenderList(ArrayList<DataListItem> genderList) {
		this.genderList = genderList;
	}
	public ArrayList<DataListItem> getCreditNumList() {
		return creditNumList;
	}
	public void setCreditNumList(ArrayList<DataListItem> creditNumList) {
		this.creditNumList = creditNumList;
	}
	public ArrayList<DataListItem> getChildNumList() {
		return childNumList;
	}
	public void setChildNumList(ArrayList<DataListItem> childNumList) {
		this.childNumList = childNumList;
	}
	public ArrayList<DataListItem> getDwelingCondtionList() {
		return dwelingCondtionList;
	}
	public void setDwelingCondtionList(ArrayList<DataListItem> dwelingCondtionList) {
		this.dwelingCondtionList = dwelingCondtionList;
	}
	public ArrayList<DataListItem> getMaritalStatusList() {
		return maritalStatusList;
	}
	public void setMaritalStatusList(ArrayList<DataListItem> maritalStatusList) {
		this.maritalStatusList = maritalStatusList;
	}
	public String getBeginYear() {
		return beginYear;
	}
	public void setBeginYear(String beginYear) {
		this.beginYear = beginYear;
	}
	public String getEndYear() {
		return endYear;
	}
	public void setEndYear(String endYear) {
		this.endYear = endYear;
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
	public String getBorrowId() {
		return borrowId;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public ArrayList<DictionaryListItem> getDegreesList() {
		return degreesList;
	}
	public void setDegreesList(ArrayList<DictionaryListItem> degreesList) {
		this.degreesList = degreesList;
	}
	public ArrayList<DictionaryListItem> getCompanyTypeList() {
		return companyTypeList;
	}
	public void setCompanyTypeList(ArrayList<DictionaryListItem> companyTypeList) {
		this.companyTypeList = companyTypeList;
	}
	public ArrayList<DataListItem> getOtherHouseNumList() {
		return otherHouseNumList;
	}
	public void setOtherHouseNumList(ArrayList<DataListItem> otherHouseNumList) {
		this.otherHouseNumList = otherHouseNumList;
	}
	public ArrayList<DataListItem> getHousePropertyStateList() {
		return housePropertyStateList;
	}
	public void setHousePropertyStateList(
			ArrayList<DataListItem> housePropertyStateList) {
		this.housePropertyStateList = housePropertyStateList;
	}
	public ArrayList<DataListItem> getCarPropertyStateList() {
		return carPropertyStateList;
	}
	public void setCarPropertyStateList(ArrayList<DataListItem> carPropertyStateList) {
		this.carPropertyStateList = carPropertyStateList;
	}
	public ArrayList<DataListItem> getOtherCarNumList() {
		return otherCarNumList;
	}
	public void setOtherCarNumList(ArrayList<DataListItem> otherCarNumList) {
		this.otherCarNumList = otherCarNumList;
	}
	/**
	 * Static accessor for the serialization constant; it reads no instance state, so it can be
	 * called as GetAuthUserInfoOutputData.getSerialversionuid() without an object.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public ArrayList<DictionaryListItem> getTheCrowdList() {
		return theCrowdList;
	}
	public void setTheCrowdList(ArrayList<DictionaryListItem> theCrowdList) {
		this.theCrowdList = theCrowdList;
	}
	public String getTheCrowd() {
		return theCrowd;
	}
	public void setTheCrowd(String theCrowd) {
		this.theCrowd = theCrowd;
	}
	public String getGdegree() {
		return gdegree;
	}
	public void setGdegree(String gdegree) {
		this.gdegree = gdegree;
	}
	public ArrayList<DictionaryListItem> getCityList() {
		return cityList;
	}
	public void setCityList(ArrayList<DictionaryListItem> cityList) {
		this.cityList = cityList;
	}
	public ArrayList<DictionaryListItem> getProvinceList() {
		return provinceList;
	}
	public void setProvinceList(ArrayList<DictionaryListItem> provinceList) {
		this.provinceList = provinceList;
	}
	public ArrayList<DictionaryListItem> getDegreesDownList() {
		return degreesDownList;
	}
	public void setDegreesDownList(ArrayList<DictionaryListItem> degreesDownList) {
		this.degreesDownList = degreesDownList;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public ArrayList<DictionaryListItem> getCoopBusinessList() {
		return coopBusinessList;
	}
	public void setCoopBusinessList(ArrayList<DictionaryListItem> coopBusinessList) {
		this.coopBusinessList = coopBusinessList;
	}
	public String getCoopBusiness() {
		return coopBusiness;
	}
	public void setCoopBusiness(String coopBusiness) {
		this.coopBusiness = coopBusiness;
	}
	public ArrayList<DictionaryListItem> getBorrowUseList() {
		return borrowUseList;
	}
	public void setBorrowUseList(ArrayList<DictionaryListItem> borrowUseList) {
		this.borrowUseList = borrowUseList;
	}
	public String getBorrowUse() {
		return borrowUse;
	}
	/**
	 * Setting borrowUse to null clears only this string; borrowUseList keeps whatever it held.
	 */
	public void setBorrowUse(String borrowUse) {
		this.borrowUse = borrowUse;
	}
	
	
}
