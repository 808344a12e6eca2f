/*
 * Holds seven String attributes of a person, such as education, gender, marital status, and car or
 * house ownership and loans, with plain accessors. Values are stored as given, so the yes/no
 * fields have no fixed encoding here.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

public class MemberDetailrwz {

	private String degree;// 学历
	private String gender;// sex
	/**
	 * hasCar and the other has* fields are Strings, not booleans, so a value never set reads as
	 * null rather than false.
	 */
	private String hasCar;// 是否有汽车
	private String hasCarLoan;// 是否有车贷
	private String hasHouse;// 是否有房产
	private String hasHouseLoan;// 是否有房贷
	private String maritalStatus;// marriage

	public String getHasCarLoan() {
		return hasCarLoan;
	}

	public void setHasCarLoan(String hasCarLoan) {
		this.hasCarLoan = hasCarLoan;
	}

	public String getHasHouse() {
		return hasHouse;
	}

	public void setHasHouse(String hasHouse) {
		this.hasHouse = hasHouse;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getHasHouseLoan() {
		return hasHouseLoan;
	}

	public void setHasHouseLoan(String hasHouseLoan) {
		this.hasHouseLoan = hasHouseLoan;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHasCar() {
		return hasCar;
	}

	public void setHasCar(String hasCar) {
		this.hasCar = hasCar;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

}
