/*
 * Wraps the list result as an ArrayList of RwzListItem, supplied through the constructor or the
 * setter; the no-arg constructor leaves it null.
 */
package com.ixlavik.yasinP2P.entity.getRwzList;

import java.util.ArrayList;

public class GetRwzListOutputData {

	private ArrayList<RwzListItem > rwzList;
	
	

	public ArrayList<RwzListItem> getRwzList() {
		return rwzList;
	}

	public void setRwzList(ArrayList<RwzListItem> rwzList) {
		this.rwzList = rwzList;
	}

	public GetRwzListOutputData() {

	}

	public GetRwzListOutputData(ArrayList<RwzListItem> rwzList) {
		this.rwzList=rwzList;

	}

	
}
