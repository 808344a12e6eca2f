/*
 * Describes one recommended project as eight String fields. GetInvestMainPageOutputData uses it
 * for both the recommended list and the rwx list. No value is parsed or checked, so empty or null
 * strings pass straight through.
 */
package com.ixlavik.yasinP2P.entity.getInvestMainPage;

public class RecommendProject {
	private String complateRate;// 成功率
	private String maxReceiveRate;// 最大收益率
	private String minReceiveRate;// 最小收益率
	private String projectMoney;// 项目总额
	private String projectName;// 项目名称
	private String projectNo;// 项目编号
	/**
	 * Stored as text, so callers must parse it before doing any time arithmetic.
	 */
	private String projectTime;// 项目剩余开始时间
	private String warrantCompanyName;// 担保公司
	public RecommendProject() {
	}
	/**
	 * Parameter order differs from field order: projectTime, projectMoney, complateRate,
	 * projectName, projectNo, warrantCompanyName, minReceiveRate, then maxReceiveRate. All eight
	 * are Strings, so a call with two arguments swapped, say the min and max rate, compiles and
	 * stores them in the wrong fields.
	 */
	public RecommendProject(String projectTime, String projectMoney,
			String complateRate, String projectName, String projectNo,
			String warrantCompanyName, String minReceiveRate,
			String maxReceiveRate) {
		this.projectTime = projectTime;
		this.projectMoney = projectMoney;
		this.complateRate = complateRate;
		this.projectName = projectName;
		this.projectNo = projectNo;
		this.warrantCompanyName = warrantCompanyName;
		this.minReceiveRate = minReceiveRate;
		this.maxReceiveRate = maxReceiveRate;
	}
	/**
	 * Getters and setters simply read and write the fields, with no validation.
	 */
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
