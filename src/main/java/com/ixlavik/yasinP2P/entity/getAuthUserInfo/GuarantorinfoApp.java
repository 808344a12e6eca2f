/*
 * Holds one guarantor's details as plain strings, with a getter and setter for each and no parsing
 * or validation.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

public class GuarantorinfoApp {
	private String gname;// 担保人姓名
	private String gcard;// 担保人证件号码
	private String gdegree;// 担保人学历
	private String workDept;// 担保人工作单位名称
	private String workProperty;// 担保人单位性质
	/**
	 * Numeric-looking values such as workYear and familyMoney are strings, so 5 arrives as the
	 * text "5", and any arithmetic needs the reader to parse it and handle bad text.
	 */
	private String workYear;// 担保人工龄
	private String post;// 担保人职务
	private String phone;// 担保人手机号码
	private String deptphone;// 担保人公司电话
	private String familyMoney;// 担保人家庭年收入
	/**
	 * guarantorinfoId is just another settable string; nothing here generates it or keeps it
	 * unique.
	 */
	private String guarantorinfoId;// 担保人Id
	public String getGname() {
		return gname;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public String getGcard() {
		return gcard;
	}
	public void setGcard(String gcard) {
		this.gcard = gcard;
	}
	public String getGdegree() {
		return gdegree;
	}
	/**
	 * This gdegree is separate from the one in GetAuthUserInfoOutputData; updating either leaves
	 * the other as it was.
	 */
	public void setGdegree(String gdegree) {
		this.gdegree = gdegree;
	}
	public String getWorkDept() {
		return workDept;
	}
	public void setWorkDept(String workDept) {
		this.workDept = workDept;
	}
	public String getWorkProperty() {
		return workProperty;
	}
	public void setWorkProperty(String workProperty) {
		this.workProperty = workProperty;
	}
	public String getWorkYear() {
		return workYear;
	}
	public void setWorkYear(String workYear) {
		this.workYear = workYear;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDeptphone() {
		return deptphone;
	}
	public void setDeptphone(String deptphone) {
		this.deptphone = deptphone;
	}
	public String getFamilyMoney() {
		return familyMoney;
	}
	public void setFamilyMoney(String familyMoney) {
		this.familyMoney = familyMoney;
	}
	public String getGuarantorinfoId() {
		return guarantorinfoId;
	}
	public void setGuarantorinfoId(String guarantorinfoId) {
		this.guarantorinfoId = guarantorinfoId;
	}
	
	
}
