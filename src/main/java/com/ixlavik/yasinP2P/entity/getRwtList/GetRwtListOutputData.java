/*
 * Holds one list of RwtListItem entries; getList returns the same list that setList stored, or
 * null if none was set.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

import java.util.ArrayList;

public class GetRwtListOutputData {

	private ArrayList<RwtListItem> list;

	public ArrayList<RwtListItem> getList() {
		return list;
	}

	public void setList(ArrayList<RwtListItem> list) {
		this.list = list;
	}

}
