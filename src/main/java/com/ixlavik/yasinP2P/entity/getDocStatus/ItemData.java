/*
 * One material item: its id, item_name and the list of its uploaded AuthData images. authData is
 * null until set, not an empty list, so any loop over it must check for null first.
 */
package com.ixlavik.yasinP2P.entity.getDocStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一项材料及其图片
 */
public class ItemData implements Serializable {

	private static final long serialVersionUID = -6266538943711259747L;
	private String id;
	private String item_name;
	private ArrayList<AuthData> authData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public ArrayList<AuthData> getAuthData() {
		return authData;
	}

	public void setAuthData(ArrayList<AuthData> authData) {
		this.authData = authData;
	}
}
