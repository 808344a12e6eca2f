/*
 * Holds eight descriptive string values about a company, with a no-argument constructor, an
 * all-fields constructor, getters and setters; no value is parsed or validated, so foundingDate
 * stays in whatever text format the caller provides.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class WarrantInfo {

	private String memberNick;
	private String companyName;
	private String businessNature;
	private String approachType;
	private String operation;
	private String sideline;
	private String foundingDate;
	private String province;

	/**
	 * Leaves every field null until the setters are used.
	 */
	public WarrantInfo() {
	}

	/**
	 * Assigns the eight String arguments by position in field-declaration order; because they all
	 * share one type, a call with two arguments swapped compiles and stores them under the wrong
	 * names.
	 */
	public WarrantInfo(String memberNick, String companyName,
			String businessNature, String approachType, String operation,
			String sideline, String foundingDate, String province) {
		super();
		this.memberNick = memberNick;
		this.companyName = companyName;
		this.businessNature = businessNature;
		this.approachType = approachType;
		this.operation = operation;
		this.sideline = sideline;
		this.foundingDate = foundingDate;
		this.province = province;
	}

	public String getApproachType() {
		return approachType;
	}

	public String getBusinessNature() {
		return businessNature;
	}

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Returns the date text unchanged; any date arithmetic needs the caller to parse it first.
	 */
	public String getFoundingDate() {
		return foundingDate;
	}

	public String getMemberNick() {
		return memberNick;
	}

	public String getOperation() {
		return operation;
	}

	public String getProvince() {
		return province;
	}

	public String getSideline() {
		return sideline;
	}

	public void setApproachType(String approachType) {
		this.approachType = approachType;
	}

	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setFoundingDate(String foundingDate) {
		this.foundingDate = foundingDate;
	}

	public void setMemberNick(String memberNick) {
		this.memberNick = memberNick;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSideline(String sideline) {
		this.sideline = sideline;
	}

}
