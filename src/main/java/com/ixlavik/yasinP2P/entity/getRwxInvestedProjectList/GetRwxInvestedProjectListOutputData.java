package com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList;

import java.util.ArrayList;

/**
 * Wraps a list of Mylist rows; the list is null until setList is called.
 */
public class GetRwxInvestedProjectListOutputData{
	private ArrayList<Mylist> list;
	
	public ArrayList<Mylist> getList() {
		return list;
	}

	public void setList(ArrayList<Mylist> list) {
		this.list = list;
	}

}
