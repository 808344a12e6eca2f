/*
 * Serializable record for contact 1: name, phone and relation as strings, identical field for
 * field to UnitLickName. Changes to one class are not reflected in the other, so adding a contact
 * field means editing both.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import java.io.Serializable;

/**
 * 联系人1
 */
public class UnitLickName_1 implements Serializable {

	private static final long serialVersionUID = 8598377601679577183L;
	private String contactName;
	private String contactPhone;
	private String contactRelation;

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactRelation() {
		return contactRelation;
	}

	public void setContactRelation(String contactRelation) {
		this.contactRelation = contactRelation;
	}
}
