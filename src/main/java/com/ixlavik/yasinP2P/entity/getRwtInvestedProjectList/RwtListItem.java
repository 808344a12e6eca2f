/*
 * Describes one entry of the invested project list: rates, money, counts, name, times, project
 * number, repayment type and warrantCompanyType, all as strings. Fields are filled either all at
 * once through the eleven-argument constructor or one by one through setters. warrantCompanyType
 * is absent from both that constructor and toString, so it must be set separately and never
 * appears in the printed form.
 */
package com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList;

public class RwtListItem {
	private String minReceiveRate;
	private String maxReceiveRate;
	private String projectTime;
	private String projectMoney;
	private String remainCount;
	private String totalCount;
	/**
	 * Held as given; it is not derived here from remainCount and totalCount.
	 */
	private String complateRate;
	private String projectName;
	private String expirteTime;
	private String projectNo;
	private String repaymentType;
	
	/**
	 * Covered by neither the constructor nor toString; stays null unless setWarrantCompanyType is
	 * called.
	 */
	private String warrantCompanyType;

	public String getWarrantCompanyType() {
		return warrantCompanyType;
	}

	public void setWarrantCompanyType(String warrantCompanyType) {
		this.warrantCompanyType = warrantCompanyType;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public RwtListItem() {

	}

	/**
	 * Parameters are positional and all String, so swapping two arguments, such as remainCount and
	 * totalCount, compiles without error and silently stores values in the wrong fields.
	 */
	public RwtListItem(String minReceiveRate, String maxReceiveRate, String projectTime, String projectMoney, String remainCount, String totalCount, String complateRate, String projectName, String expirteTime, String projectNo, String repaymentType) {
		super();
		this.minReceiveRate = minReceiveRate;
		this.maxReceiveRate = maxReceiveRate;
		this.projectTime = projectTime;
		this.projectMoney = projectMoney;
		this.remainCount = remainCount;
		this.totalCount = totalCount;
		this.complateRate = complateRate;
		this.projectName = projectName;
		this.expirteTime = expirteTime;
		this.projectNo = projectNo;
		this.repaymentType = repaymentType;
	}

	public String getComplateRate() {
		return complateRate;
	}

	public String getExpirteTime() {
		return expirteTime;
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

	public String getRemainCount() {
		return remainCount;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setComplateRate(String complateRate) {
		this.complateRate = complateRate;
	}

	public void setExpirteTime(String expirteTime) {
		this.expirteTime = expirteTime;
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

	public void setRemainCount(String remainCount) {
		this.remainCount = remainCount;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Prints the eleven constructor fields in declaration order, and string concatenation writes
	 * null for unset ones, so a default instance prints minReceiveRate=null, maxReceiveRate=null
	 * and so on.
	 */
	@Override
	public String toString() {
		return "RwtListItem [minReceiveRate=" + minReceiveRate + ", maxReceiveRate=" + maxReceiveRate + ", projectTime=" + projectTime + ", projectMoney=" + projectMoney + ", remainCount=" + remainCount + ", totalCount=" + totalCount
				+ ", complateRate=" + complateRate + ", projectName=" + projectName + ", expirteTime=" + expirteTime + ", projectNo=" + projectNo + ", repaymentType=" + repaymentType + "]";
	}

}
