/*
 * Carries the input of a work-information save, built on BaseInputData. It holds the borrow keys
 * (borrowId, borrowTypeFlag, dtype), job or school details, two numbered contact slots, business
 * details, region codes and personal identity and residence fields. Every field is a String that
 * starts as the empty string, so a getter returns "" rather than null for anything never set. A
 * setter still stores whatever it is given, including null. Its job-detail fields share their
 * names with Student_Unit_info, and provinceCode, cityCode and salStructure share names with
 * UnitExtra, so values can be matched field by field between these classes.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Description 保存工作信息接口 入参实体
 * 
 * 
 */

public class SaveWorkInfo extends BaseInputData {

	/**
	 * borrowId, borrowTypeFlag and dtype are the same three keys GetAuthWorkInfo carries, with the
	 * same names, but here they default to "" instead of null.
	 */
	private String borrowId = "";// 融资Id

	private String borrowTypeFlag = "";// 融资类型

	private String dtype = "";// 认证类型

	/**
	 * Each field from memberJobDetailId down to otherRevenueStream has a field of the same name in
	 * Student_Unit_info, whose fields start as null rather than "".
	 */
	private String memberJobDetailId = "";// 借款人职业信息表ID
	private String companyName = "";// 单位名称/学校
	/**
	 * companyName, companyAddr and companyTel can hold either a workplace value or a school value,
	 * as their comments say; nothing in this class records which meaning applies.
	 */
	private String companyAddr = "";// 单位地址/学校地址

	private String workLife = "";// 工作年限
	/**
	 * studentNum, major, rwdClass and roomNumber are the school-only fields; if they are never set
	 * they keep their "" default.
	 */
	private String studentNum = "";// 学号
	private String major = "";// 专业
	private String rwdClass = "";// 班级，
	private String roomNumber = "";// 宿舍号，
	/*
	 * 单位信息相关
	 */
	/**
	 * 使用字典
	 * 单位性质
	 */
	private String companyType = "";// 单位性质/学校类型
	/**
	 * 使用字典
	 * 所在行业
	 */
	private String companyIndustry = "";// 所在行业/学校类别
	/**
	 * companyScale and salary match by name the companyScaleList and salaryList in UnitExtra,
	 * whose entries are UnitItem_dictionaryName.
	 */
	private String companyScale = "";// 单位规模
	private String post = "";// 岗位职务
	/**
	 * salary is a String, so monthly income arrives as text, and this class neither parses it nor
	 * checks its range.
	 */
	private String salary = "";// 月收入
	/**
	 * paydayWay, receiveFrequency and otherRevenueStream match by name UnitExtra's paydayWayList,
	 * receiveFrequencyList and otherRevenueStreamList, whose entries are UnitItem_name.
	 */
	private String paydayWay = "";// 工资发放方式
	private String paydayTime = "";// 发薪日
	private String receiveFrequency = "";// 收入频率
	private String otherIncome = "";// 其他收入
	private String otherRevenueStream = "";// 其他收入来源

	private String companyTel = "";// 单位电话/学校电话

	/**
	 * The first contact slot: memberContactsId1 holds the contact's id, and the next three fields
	 * hold its name, relation and phone. contactRelation1 matches by name UnitExtra's
	 * contactRelation1List.
	 */
	private String memberContactsId1 = "";// 联系人id
	private String contactName1 = "";// 联系人姓名
	private String contactRelation1 = "";// 联系人关系
	private String contactPhone1 = "";// 联系人电话

	/**
	 * The second slot repeats the first field for field, with the suffix 2. The two slots are
	 * independent, and nothing here stops both from holding the same contact.
	 */
	private String memberContactsId2 = "";// 联系人id
	private String contactName2 = "";// 联系人姓名
	private String contactRelation2 = "";// 联系人关系
	private String contactPhone2 = "";// 联系人电话

	
	
	/**
	 * 企业相关
	 */
	private String established = "";// 成立日期
	/**
	 * The business fields, from established above down to premisesType, are all plain strings, so
	 * dates and amounts are stored as given, with no parsing. premisesType and premisesRoperties
	 * match by name UnitExtra's premisesTypeList and premisesRopertiesList.
	 */
	private String paidupCapital = "";// 注册资本
	private String mainBusiness = "";// 主营业务
	private String salYear = "";// 年销售额
	private String premisesAddress = "";// 经营场所所在地
	private String premisesRoperties = "";// 经营场所属性
	private String premisesType = "";// 所在场所类别
	
	
	/**
	 * provinceCode, cityCode and salStructure appear here and in UnitExtra but not in
	 * Student_Unit_info, so a name-by-name copy between this class and Student_Unit_info leaves
	 * them out.
	 */
	private String provinceCode = "";//省Code
	private String cityCode = "";//市Code
	private String salStructure="";//销售结构
	
	
	/**
	 * The identity and residence fields, from nativePlace to dwelingCondtion, have no counterpart
	 * in Student_Unit_info or UnitExtra.
	 */
	private String nativePlace = "";//户籍所在地
	private String city = "";//所在城市
	private String presentAddress = "";//现住址
	private String idCard = "";//身份证号
	private String realName = "";//真实姓名
	private String dwelingCondtion = "";//住房状况
	
	
	
	/**
	 * Each accessor only reads or replaces one field; none validates, trims or converts. So a null
	 * passed to a setter replaces the "" default, and a later getter returns that null.
	 */
	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getDwelingCondtion() {
		return dwelingCondtion;
	}

	public void setDwelingCondtion(String dwelingCondtion) {
		this.dwelingCondtion = dwelingCondtion;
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

	public String getSalStructure() {
		return salStructure;
	}

	public void setSalStructure(String salStructure) {
		this.salStructure = salStructure;
	}

	public String getEstablished() {
		return established;
	}

	public void setEstablished(String established) {
		this.established = established;
	}

	public String getPaidupCapital() {
		return paidupCapital;
	}

	public void setPaidupCapital(String paidupCapital) {
		this.paidupCapital = paidupCapital;
	}

	public String getMainBusiness() {
		return mainBusiness;
	}

	public void setMainBusiness(String mainBusiness) {
		this.mainBusiness = mainBusiness;
	}

	public String getSalYear() {
		return salYear;
	}

	public void setSalYear(String salYear) {
		this.salYear = salYear;
	}

	public String getPremisesAddress() {
		return premisesAddress;
	}

	public void setPremisesAddress(String premisesAddress) {
		this.premisesAddress = premisesAddress;
	}

	public String getPremisesRoperties() {
		return premisesRoperties;
	}

	public void setPremisesRoperties(String premisesRoperties) {
		this.premisesRoperties = premisesRoperties;
	}

	public String getPremisesType() {
		return premisesType;
	}

	public void setPremisesType(String premisesType) {
		this.premisesType = premisesType;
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

	public String getMemberJobDetailId() {
		return memberJobDetailId;
	}

	public void setMemberJobDetailId(String memberJobDetailId) {
		this.memberJobDetailId = memberJobDetailId;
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

	public String getWorkLife() {
		return workLife;
	}

	public void setWorkLife(String workLife) {
		this.workLife = workLife;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getRwdClass() {
		return rwdClass;
	}

	public void setRwdClass(String rwdClass) {
		this.rwdClass = rwdClass;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public String getCompanyIndustry() {
		return companyIndustry;
	}

	public void setCompanyIndustry(String companyIndustry) {
		this.companyIndustry = companyIndustry;
	}

	public String getCompanyScale() {
		return companyScale;
	}

	public void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getPaydayWay() {
		return paydayWay;
	}

	public void setPaydayWay(String paydayWay) {
		this.paydayWay = paydayWay;
	}

	public String getPaydayTime() {
		return paydayTime;
	}

	public void setPaydayTime(String paydayTime) {
		this.paydayTime = paydayTime;
	}

	public String getReceiveFrequency() {
		return receiveFrequency;
	}

	public void setReceiveFrequency(String receiveFrequency) {
		this.receiveFrequency = receiveFrequency;
	}

	public String getOtherIncome() {
		return otherIncome;
	}

	public void setOtherIncome(String otherIncome) {
		this.otherIncome = otherIncome;
	}

	public String getOtherRevenueStream() {
		return otherRevenueStream;
	}

	public void setOtherRevenueStream(String otherRevenueStream) {
		this.otherRevenueStream = otherRevenueStream;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getMemberContactsId1() {
		return memberContactsId1;
	}

	public void setMemberContactsId1(String memberContactsId1) {
		this.memberContactsId1 = memberContactsId1;
	}

	public String getContactName1() {
		return contactName1;
	}

	public void setContactName1(String contactName1) {
		this.contactName1 = contactName1;
	}

	public String getContactRelation1() {
		return contactRelation1;
	}

	public void setContactRelation1(String contactRelation1) {
		this.contactRelation1 = contactRelation1;
	}

	public String getContactPhone1() {
		return contactPhone1;
	}

	public void setContactPhone1(String contactPhone1) {
		this.contactPhone1 = contactPhone1;
	}

	public String getMemberContactsId2() {
		return memberContactsId2;
	}

	public void setMemberContactsId2(String memberContactsId2) {
		this.memberContactsId2 = memberContactsId2;
	}

	public String getContactName2() {
		return contactName2;
	}

	public void setContactName2(String contactName2) {
		this.contactName2 = contactName2;
	}

	public String getContactRelation2() {
		return contactRelation2;
	}

	public void setContactRelation2(String contactRelation2) {
		this.contactRelation2 = contactRelation2;
	}

	public String getContactPhone2() {
		return contactPhone2;
	}

	public void setContactPhone2(String contactPhone2) {
		this.contactPhone2 = contactPhone2;
	}

}
