/*
 * Response for the repayment plan calculation, carrying a list of MyPeriods rows.
 */
package com.ixlavik.yasinP2P.entity.getPlan;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

/**
 * 还款计划信息出参
 * 
 */
public class GetPlanOutputData extends BaseOutputData {
	
	private ArrayList<MyPeriods> data;

	/**
	 * Overrides the base getData with the narrower list type, so callers get MyPeriods entries
	 * without a cast; it returns null until setData runs.
	 */
	@Override
	public ArrayList<MyPeriods> getData() {
		return data;
	}

	public void setData(ArrayList<MyPeriods> data) {
		this.data = data;
	}

	
	
	
}
