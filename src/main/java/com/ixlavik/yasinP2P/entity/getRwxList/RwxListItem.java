/*
 * Holds one list row as ten String fields with plain getters and setters, doing no parsing or
 * checking, so rates, money and time all arrive as text. Eight fields can be filled at once by the
 * constructor. state and stateString are set only through their setters.
 */
package com.ixlavik.yasinP2P.entity.getRwxList;

public class RwxListItem {


	private String complateRate;
	private String maxReceiveRate;

	private String minReceiveRate;
	private String projectMoney;
	private String projectName;
	private String projectNo;
	private String projectTime;
	private String warrantCompanyName;
	

	public String getStateString()
	{
		return stateString;
	}

	public void setStateString(String stateString)
	{
		this.stateString = stateString;
	}

	private String stateString;;
	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	private String state;
	
	/**
	 * Leaves every field null until its setter runs.
	 */
	public RwxListItem(){};
	
	
	/**
	 * Arguments come in a different order from the field declarations, starting with
	 * minReceiveRate then maxReceiveRate. All eight are Strings, so two swapped arguments still
	 * compile, and callers must match this order exactly. state and stateString stay null after
	 * this constructor.
	 */
	public RwxListItem(String minReceiveRate, String maxReceiveRate,
			String projectTime, String projectMoney, String complateRate,
			String projectName, String projectNo, String warrantCompanyName) {
		super();
		this.minReceiveRate = minReceiveRate;
		this.maxReceiveRate = maxReceiveRate;
		this.projectTime = projectTime;
		this.projectMoney = projectMoney;
		this.complateRate = complateRate;
		this.projectName = projectName;
		this.projectNo = projectNo;
		this.warrantCompanyName = warrantCompanyName;
	}



	public String getComplateRate() {
		return complateRate;
	}



	public String getMaxReceiveRate() {
		return maxReceiveRate;
	}



	public String getMinReceiveRate() {
		return minReceiveRate;
	}


	public String getProjectMoney() {
		return projectMoney;
	}



	public String getProjectName() {
		return projectName;
	}



	public String getProjectNo() {
		return projectNo;
	}



	public String getProjectTime() {
		return projectTime;
	}



	public String getWarrantCompanyName() {
		return warrantCompanyName;
	}



	public void setComplateRate(String complateRate) {
		this.complateRate = complateRate;
	}



	public void setMaxReceiveRate(String maxReceiveRate) {
		this.maxReceiveRate = maxReceiveRate;
	}



	public void setMinReceiveRate(String minReceiveRate) {
		this.minReceiveRate = minReceiveRate;
	}



	public void setProjectMoney(String projectMoney) {
		this.projectMoney = projectMoney;
	}



	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}



	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}



	public void setProjectTime(String projectTime) {
		this.projectTime = projectTime;
	}



	public void setWarrantCompanyName(String warrantCompanyName) {
		this.warrantCompanyName = warrantCompanyName;
	}


	


}
