/*
 * Describes one rwz project for the invest main page: a single rate, timing, money, share count,
 * full flag, credit level, per-share value and transfer time, all kept as Strings.
 * GetInvestMainPageOutputData keeps a list of these, and nothing here parses or validates them.
 */
package com.ixlavik.yasinP2P.entity.getInvestMainPage;

public class RwzItem {
	private String projectNo;// 项目编号
	/**
	 * As a fraction, a value of "0.085" reads as 8.5% once multiplied by 100; the class itself
	 * does no scaling.
	 */
	private String receiveRate;// 预期收益率 ，0-1
	private String projectTime;// 剩余开放时间 ，秒数
	private String projectMoney;// 项目总额
	private String remainCount;// 剩余份数
	/**
	 * Kept as text, so callers compare it against "0" or "1" rather than a boolean; any other
	 * string is stored unchanged.
	 */
	private String status;// 是否满标 ，0：否，1：是
	private String loanTitleName;// 能借额度，100-0：100元到1500元
	private String creditLevel;// 信用等级
	/**
	 * With perValue "100" and remainCount "5", a caller would compute 500 still open; that
	 * arithmetic happens outside this class.
	 */
	private String perValue;// 每份值
	private String transferNum;// 转让时间，毫秒
	public RwzItem() {
	}
	/**
	 * Takes ten String parameters in field declaration order, so a swapped pair still compiles and
	 * fills the wrong fields.
	 */
	public RwzItem(String projectNo, String receiveRate, String projectTime,
			String projectMoney, String remainCount, String status,
			String loanTitleName, String creditLevel, String perValue,
			String transferNum) {
		this.projectNo = projectNo;
		this.receiveRate = receiveRate;
		this.projectTime = projectTime;
		this.projectMoney = projectMoney;
		this.remainCount = remainCount;
		this.status = status;
		this.loanTitleName = loanTitleName;
		this.creditLevel = creditLevel;
		this.perValue = perValue;
		this.transferNum = transferNum;
	}
	public String getCreditLevel() {
		return creditLevel;
	}
	public String getLoanTitleName() {
		return loanTitleName;
	}
	public String getPerValue() {
		return perValue;
	}
	public String getProjectMoney() {
		return projectMoney;
	}
	public String getProjectNo() {
		return projectNo;
	}
	public String getProjectTime() {
		return projectTime;
	}
	public String getReceiveRate() {
		return receiveRate;
	}
	public String getRemainCount() {
		return remainCount;
	}
	public String getStatus() {
		return status;
	}
	public String getTransferNum() {
		return transferNum;
	}
	public void setCreditLevel(String creditLevel) {
		this.creditLevel = creditLevel;
	}
	public void setLoanTitleName(String loanTitleName) {
		this.loanTitleName = loanTitleName;
	}
	public void setPerValue(String perValue) {
		this.perValue = perValue;
	}
	public void setProjectMoney(String projectMoney) {
		this.projectMoney = projectMoney;
	}
	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}
	public void setProjectTime(String projectTime) {
		this.projectTime = projectTime;
	}
	public void setReceiveRate(String receiveRate) {
		this.receiveRate = receiveRate;
	}
	public void setRemainCount(String remainCount) {
		this.remainCount = remainCount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTransferNum(String transferNum) {
		this.transferNum = transferNum;
	}
	
}
