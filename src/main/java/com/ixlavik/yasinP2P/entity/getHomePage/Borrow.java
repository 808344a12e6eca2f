/*
 * Holds one loan project as shown on the home page: amounts, rates, guarantor, timing, number,
 * name and status. Each value is kept as a raw String, with no parsing or checks. Unlike the
 * request and response types here, it extends no base class and is not Serializable.
 */
package com.ixlavik.yasinP2P.entity.getHomePage;

public class Borrow{
	 private String projectMoney ;  //项目金额
  	 private String complateRate ;  //复合成功率
  	 private String warrantCompanyName ;  //担保公司名称
  	 /**
  	  * Minimum and maximum rates are separate strings, and nothing checks that the minimum does
  	  * not exceed the maximum.
  	  */
  	 private String minReceiveRate ;  //最小预期收益率
  	 private String maxReceiveRate ;  //最大预期收益率
  	 /**
  	  * Kept as text, and nothing here fixes its unit or format, so callers must parse it
  	  * themselves.
  	  */
  	 private String projectTime ;
  	 private String projectNo ;
  	 private String projectName ;  //项目名称
  	 /**
  	  * The project status is held twice: state and stateString are set independently, and nothing
  	  * keeps them in step.
  	  */
  	 private String stateString ;  //项目状态
	 private String state ;  //项目状态
	public String getProjectMoney() {
		return projectMoney;
	}
	public void setProjectMoney(String projectMoney) {
		this.projectMoney = projectMoney;
	}
	public String getMinReceiveRate() {
		return minReceiveRate;
	}
	public void setMinReceiveRate(String minReceiveRate) {
		this.minReceiveRate = minReceiveRate;
	}
	public String getWarrantCompanyName() {
		return warrantCompanyName;
	}
	public void setWarrantCompanyName(String warrantCompanyName) {
		this.warrantCompanyName = warrantCompanyName;
	}
	public String getComplateRate() {
		return complateRate;
	}
	public void setComplateRate(String complateRate) {
		this.complateRate = complateRate;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMaxReceiveRate() {
		return maxReceiveRate;
	}
	public void setMaxReceiveRate(String maxReceiveRate) {
		this.maxReceiveRate = maxReceiveRate;
	}
	public String getProjectTime() {
		return projectTime;
	}
	public void setProjectTime(String projectTime) {
		this.projectTime = projectTime;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProjectNo() {
		return projectNo;
	}
	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}
	public String getStateString() {
		return stateString;
	}
	public void setStateString(String stateString) {
		this.stateString = stateString;
	}
	
}
