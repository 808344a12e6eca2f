/*
 * Describes the borrower behind a project: member nickname, company name, business nature,
 * enterprise type, main and side business, founding date and location, each kept as free text. It
 * only stores and returns values, with no validation, and sits in GetSelectDetailInfoOutputData
 * beside ProjectInfo.
 */
package com.ixlavik.yasinP2P.entity.getSelectDetailInfo;

public class WarrantInfo {

	
	private String memberNick;// 借款人
	
	private String companyName;// 公司名称
	
	private String businessNature;// 经营性质
	
	private String approachType;// 企业
	
	private String operation;// 经营

	private String sideline;// 副业
	
	/**
	 * Stored as text, so no date format is enforced and any sorting or comparison on it is by
	 * characters, not by time.
	 */
	private String foundingDate;// 成立时间
	
	private String province;// 所在地

	/**
	 * Leaves all eight fields null; callers fill them through setters.
	 */
	public WarrantInfo() {
		super();
	}

	/**
	 * @param memberNick
	 * @param companyName
	 * @param businessNature
	 * @param approachType
	 * @param operation
	 * @param sideline
	 * @param foundingDate
	 * @param province
	 */
	public WarrantInfo(String memberNick, String companyName,
			String businessNature, String approachType, String operation,
			String sideline, String foundingDate, String province) {
		// Eight same-typed parameters are assigned by position, so argument order must follow the
		// parameter list exactly, since a swap compiles silently.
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
