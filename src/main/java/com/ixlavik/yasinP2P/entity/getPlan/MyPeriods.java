/*
 * Pairs a periods string with a yhkeze string for one entry in the GetPlanOutputData list; neither
 * value is parsed or checked.
 */
package com.ixlavik.yasinP2P.entity.getPlan;

public class MyPeriods {
	
	private String yhkeze;
	private String periods;
	
	
	public String getYhkeze() {
		return yhkeze;
	}



	public void setYhkeze(String yhkeze) {
		this.yhkeze = yhkeze;
	}



	public String getPeriods() {
		return periods;
	}



	public void setPeriods(String periods) {
		this.periods = periods;
	}



	
	
	
}
