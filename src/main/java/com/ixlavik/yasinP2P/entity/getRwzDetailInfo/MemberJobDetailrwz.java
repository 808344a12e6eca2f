/*
 * Holds three String job attributes, namely city, company type and years worked, with plain
 * accessors. workLife is text, so parse it before comparing numerically.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

public class MemberJobDetailrwz {

	private String city;// 户籍城市
	private String companyType;// 企业性质
	private String workLife;// 工作年限

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getWorkLife() {
		return workLife;
	}

	public void setWorkLife(String workLife) {
		this.workLife = workLife;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

}
