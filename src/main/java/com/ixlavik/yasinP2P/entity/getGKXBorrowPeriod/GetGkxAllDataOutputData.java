package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import java.util.ArrayList;

/** 
 * @ClassName: GetGkxAllDataOutputData
 */
public class GetGkxAllDataOutputData {
	/**
	 *  ArrayList<GkxAllDataExtra> data gkx的所有数据
	 */
	private ArrayList<GkxAllDataExtra> data;

	/**
	 * @return data
	 */
	public ArrayList<GkxAllDataExtra> getData() {
		// Returns the stored list itself, not a copy. Returns null until setData is called.
		return data;
	}

	/**
	 * @param data --ArrayList<GkxAllDataExtra>
	 */
	public void setData(ArrayList<GkxAllDataExtra> data) {
		this.data = data;
	}	
	
}
