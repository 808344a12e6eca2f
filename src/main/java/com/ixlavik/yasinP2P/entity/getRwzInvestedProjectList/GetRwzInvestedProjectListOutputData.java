/*
 * Wraps the invested-project result as a mutable ArrayList of Myrwzlist rows; the list is null
 * until setList is called.
 */
package com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList;

import java.util.ArrayList;

public class GetRwzInvestedProjectListOutputData {

	//已投项目列表	
	private ArrayList<Myrwzlist> list;
	public ArrayList<Myrwzlist> getList() {
		return list;
	}
	public void setList(ArrayList<Myrwzlist> list) {
		this.list = list;
	}
	
}
