/*
 * Describes one rwt project for the invest main page: rates, timing, money, share counts,
 * completion, name, number and repayment type, all held as Strings. GetInvestMainPageOutputData
 * keeps a list of these. Nothing here parses or checks the values, so rules such as remaining
 * shares not exceeding the total are left to whoever fills it.
 */
package com.ixlavik.yasinP2P.entity.getInvestMainPage;

public class RwtItem {
	/**
	 * The two rates form a range stored as separate strings, with no check that the minimum is not
	 * above the maximum.
	 */
	private String minReceiveRate;// 预期收益率
	private String maxReceiveRate;// 预期收益率
	private String projectTime;// 剩余开放时间 ，毫秒数
	private String projectMoney;// 项目总额
	/**
	 * remainCount and totalCount are text, so a caller wanting the number of sold shares must
	 * parse both; for example, a total of "100" and a remainder of "30" give 70 sold.
	 */
	private String remainCount;// 剩余份数
	private String totalCount;// 总份数
	private String complateRate;// 完成率
	private String projectName;// 项目名称
	private String expirteTime;// 剩余锁定时间
	private String projectNo;// 项目编号
	private String repaymentType;// 还款方式
	public RwtItem() {
	}
	/**
	 * Takes eleven Strings in the same order as the fields are declared. Since every type matches,
	 * a misplaced argument compiles and stores its value in the wrong field.
	 */
	public RwtItem(String minReceiveRate, String maxReceiveRate,
			String projectTime, String projectMoney, String remainCount,
			String totalCount, String complateRate, String projectName,
			String expirteTime, String projectNo, String repaymentType) {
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
	
}
