/*
 * Wraps a list of MyRwtListItem entries under a single data property, and the getter returns the
 * stored list itself rather than a copy.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

import java.util.ArrayList;

public class GetRwtListMyincerstOutputData {

	private ArrayList<MyRwtListItem> data;

	public ArrayList<MyRwtListItem> getData() {
		return data;
	}

	public void setData(ArrayList<MyRwtListItem> data) {
		this.data = data;
	}
}
