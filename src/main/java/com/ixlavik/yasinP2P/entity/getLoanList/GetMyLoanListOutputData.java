/*
 * Carries a list of MyLoanList rows, which is null until setList stores a reference to the
 * caller's list.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

import java.util.ArrayList;

public class GetMyLoanListOutputData {
	private ArrayList<MyLoanList> list;

	public ArrayList<MyLoanList> getList() {
		return list;
	}

	public void setList(ArrayList<MyLoanList> list) {
		this.list = list;
	}

}
