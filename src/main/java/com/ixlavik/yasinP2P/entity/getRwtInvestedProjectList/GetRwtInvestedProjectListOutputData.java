/*
 * Wraps the RwtListItem entries of the invested project list. Build it with the list directly, or
 * use the empty constructor and then setRwtList.
 */
package com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList;

import java.util.ArrayList;

public class GetRwtInvestedProjectListOutputData {
	private ArrayList<RwtListItem> rwtList;

	/**
	 * Leaves rwtList null until setRwtList is called.
	 */
	public GetRwtInvestedProjectListOutputData() {

	}

	public GetRwtInvestedProjectListOutputData(ArrayList<RwtListItem> rwtList) {
		this.rwtList = rwtList;
	}

	public ArrayList<RwtListItem> getRwtList() {
		return rwtList;
	}

	public void setRwtList(ArrayList<RwtListItem> rwtList) {
		this.rwtList = rwtList;
	}

}
