package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import java.util.ArrayList;

/** 
 * @ClassName: GetGkxCoopBusinessesOutputData
 */
public class GetGkxCoopBusinessesOutputData {
	/**
	 *  ArrayList<GkxExtraData> data pass业务的所有数据
	 */
	private ArrayList<GkxExtraData> data;

	/**
	 * @return data
	 */
	public ArrayList<GkxExtraData> getData() {
		// Returns the stored list itself, not a copy. Returns null until setData is called.
		return data;
	}

	/**
	 * @param data --ArrayList<GkxExtraData>
	 */
	public void setData(ArrayList<GkxExtraData> data) {
		this.data = data;
	}	
}
