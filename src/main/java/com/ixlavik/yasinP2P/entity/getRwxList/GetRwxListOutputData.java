/*
 * Wraps a list of RwxListItem rows; the list is stored and handed back by reference, with no
 * copying.
 */
package com.ixlavik.yasinP2P.entity.getRwxList;

import java.util.ArrayList;

public class GetRwxListOutputData{

	private ArrayList<RwxListItem> rwxList;

	/**
	 * Leaves rwxList null until setRwxList is called.
	 */
	public GetRwxListOutputData(){}
	
	public GetRwxListOutputData(ArrayList<RwxListItem> rwxList) {
		super();
		this.rwxList = rwxList;
	}

	public ArrayList<RwxListItem> getRwxList() {
		return rwxList;
	}

	public void setRwxList(ArrayList<RwxListItem> rwxList) {
		this.rwxList = rwxList;
	}

}
