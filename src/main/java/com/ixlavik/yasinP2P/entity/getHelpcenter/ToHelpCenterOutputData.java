/*
 * Response wrapping a list of Array elements behind plain accessors.
 */
package com.ixlavik.yasinP2P.entity.getHelpcenter;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

public class ToHelpCenterOutputData extends BaseOutputData {

	private static final long serialVersionUID = 1L;

	/**
	 * Has no access modifier, so same-package classes can reach it without the accessors.
	 */
	ArrayList<Array> array;

	public ArrayList<Array> getArray() {
		return array;
	}

	public void setArray(ArrayList<Array> array) {
		this.array = array;
	}

}
