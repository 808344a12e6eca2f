/*
 * Response carrying the help content as a list of Level1 entries, each holding a title and its own
 * SecondLevel list.
 */
package com.ixlavik.yasinP2P.entity.getHelp;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

public class GetHelpOutputData extends BaseOutputData {

	private static final long serialVersionUID = -5105661795968455810L;
	private ArrayList<Level1> level1;

	/**
	 * Returns the stored list itself, not a copy, so a caller's edits show up in this object.
	 */
	public ArrayList<Level1> getLevel1() {
		return level1;
	}

	public void setLevel1(ArrayList<Level1> level1) {
		this.level1 = level1;
	}

	public GetHelpOutputData(ArrayList<Level1> level1) {
		super();
		this.level1 = level1;
	}

	public GetHelpOutputData() {
		super();
	}

	@Override
	public String toString() {
		return "GetHelpOutputData [level1=" + level1 + "]";
	}

}
