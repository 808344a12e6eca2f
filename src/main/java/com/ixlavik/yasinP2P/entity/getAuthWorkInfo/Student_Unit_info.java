/*
 * Holds one occupation record's work, school and business values, under the same names as the
 * job-detail fields of SaveWorkInfo, plus memberJobDetailId. UnitExtra nests one instance as
 * memberJobDetailDTO. Unlike SaveWorkInfo, it extends no base class and its fields start as null,
 * so a getter returns null for anything never set. The class has only getters and setters, with no
 * checks.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

/**
 * Description 职业信息表
 * 
 * 
 */
public class Student_Unit_info {

	/**
	 * By their comments, companyIndustry, companyScale and companyType store ids. They match by
	 * name the companyIndustryList, companyScaleList and companyTypeList in UnitExtra.
	 */
	private String companyAddr;//单位地址
	private String companyIndustry;//单位行业 /id
	private String companyName;//单位名称
	private String companyScale;//单位规模/id
	private String companyTel;//单位电话
	private String companyType;//单位性质/id;
	
	/**
	 * School fields (major, roomNumber, rwdClass, studentNum) and job fields (post, paydayWay,
	 * salary, workLife) sit side by side in one class, and no field marks which group applies.
	 */
	private String major;//专业
	private String otherIncome;//其他收入
	private String otherRevenueStream;//其他收入来源
	private String paydayTime;//发薪日
	private String paydayWay;//工资发放方式
	private String post;//岗位职务，
	private String receiveFrequency;//收入频率
	private String roomNumber;//宿舍号，
	private String rwdClass;//班级，
	
	/**
	 * salary and workLife are Strings, so this class does no numeric parsing or range checking on
	 * income or years worked.
	 */
	private String salary;//月收入
	private String studentNum;//学号
	private String workLife;//工作年限
	
	/**
	 * established is commented as a founding date or period, but as a String it is stored exactly
	 * as given, with no format check.
	 */
	private String established;//成立日期年限
	private String paidupCapital;//注册资本
	private String mainBusiness;//主营业务
	private String salYear;//年销售额
	private String premisesAddress;//经营场所所在地
	private String premisesRoperties;//经营场所属性
	private String premisesType;//所在场所类型
	
	/**
	 * memberJobDetailId has no comment of its own; SaveWorkInfo has a field of the same name,
	 * commented there as the id of the borrower's occupation record.
	 */
	private String memberJobDetailId;

	/**
	 * Each accessor reads or replaces one field directly; none copies, validates or substitutes a
	 * default, so setters accept null and empty text alike.
	 */
	public String getCompanyAddr() {
		return companyAddr;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public String getCompanyIndustry() {
		return companyIndustry;
	}

	public void setCompanyIndustry(String companyIndustry) {
		this.companyIndustry = companyIndustry;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyScale() {
		return companyScale;
	}

	public void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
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

	public String getPaydayTime() {
		return paydayTime;
	}

	public void setPaydayTime(String paydayTime) {
		this.paydayTime = paydayTime;
	}

	public String getPaydayWay() {
		return paydayWay;
	}

	public void setPaydayWay(String paydayWay) {
		this.paydayWay = paydayWay;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getReceiveFrequency() {
		return receiveFrequency;
	}

	public void setReceiveFrequency(String receiveFrequency) {
		this.receiveFrequency = receiveFrequency;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getRwdClass() {
		return rwdClass;
	}

	public void setRwdClass(String rwdClass) {
		this.rwdClass = rwdClass;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public String getWorkLife() {
		return workLife;
	}

	public void setWorkLife(String workLife) {
		this.workLife = workLife;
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

	public String getMemberJobDetailId() {
		return memberJobDetailId;
	}

	public void setMemberJobDetailId(String memberJobDetailId) {
		this.memberJobDetailId = memberJobDetailId;
	}
	
	
	

}
