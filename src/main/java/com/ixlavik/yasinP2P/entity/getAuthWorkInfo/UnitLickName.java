/*
 * Serializable contact record with name, phone and relation strings. UnitLickName_1 has the same
 * three fields but is a separate class, so each contact slot is typed on its own and one cannot be
 * assigned to the other.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import java.io.Serializable;

/**
 * 联系人2
 */
public class UnitLickName implements Serializable {

	private static final long serialVersionUID = -5108772115685411702L;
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
