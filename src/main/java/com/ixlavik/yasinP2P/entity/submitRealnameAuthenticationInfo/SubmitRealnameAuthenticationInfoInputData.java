/*
 * Request for real-name authentication, carrying personal details, work details and one contact
 * person. The class is a flat bean extending BaseInputData and adds fifteen string fields, each
 * with its own getter and setter. Nothing here checks formats, required fields or consistency
 * between fields, so any value that must be valid has to be checked by the caller before it is
 * set.
 */
package com.ixlavik.yasinP2P.entity.submitRealnameAuthenticationInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 实名认证入参
 */
public class SubmitRealnameAuthenticationInfoInputData extends BaseInputData {

	private static final long serialVersionUID = 8459532036584483573L;
	private String name;
	private String id;
	private String phone;
	/**
	 * Plain text; IdcardUtils.getBirthByIdCard can derive a yyyyMMdd string from an identity
	 * number, but nothing here ties this field to that format.
	 */
	private String birthday;
	/**
	 * Free-form category string whose allowed values are not defined in this class.
	 */
	private String type;
	private String email;
	private String school;
	private String title;
	private String company;
	/**
	 * The field, getter and setter share the name companAddress, and all three must be kept
	 * matching if the field is renamed.
	 */
	private String companAddress;
	private String workPhone;
	private String homeAddress;
	/**
	 * contactorName, contactorPhone and relationship together describe a single contact person.
	 */
	private String contactorName;
	private String contactorPhone;
	private String relationship;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanAddress() {
		return companAddress;
	}

	public void setCompanAddress(String companAddress) {
		this.companAddress = companAddress;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getContactorName() {
		return contactorName;
	}

	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}

	public String getContactorPhone() {
		return contactorPhone;
	}

	public void setContactorPhone(String contactorPhone) {
		this.contactorPhone = contactorPhone;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
}
