/*
 * Carries one project row for an invested-project list: project details (number, title, term,
 * amount, remaining count, status, credit level, per-share value, transfer count) plus the buyer's
 * own figures (buy money, buy share, buy time). Every value is a String, so amounts and times
 * arrive already formatted and nothing is parsed or checked here. An item is filled either by the
 * 13-argument constructor or field by field with setters. The constructor leaves transferRate,
 * transferTotal, receiveRate and warrantCompanyType null, so those need their setters.
 */
package com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList;

public class GetRwzInvestedProjectListItem {

	//项目编号
	private String projectNo;

	// 借款描述
	private String loanTitleName;

	//一般项目信息：投资比例
	private String transferRate;

	//一般项目信息：   债权转让价款
	private String transferTotal;   
	//一般项目信息：  投资比例
	private String receiveRate ;  

	/**
	 * Neither constructor takes this value, so it is written only through setWarrantCompanyType
	 * and stays null until then.
	 */
	private String warrantCompanyType ;

	//借款期间
	private String projectTime;

	//项目金额
	private String projectMoney;

	//剩余天数
	private String remainCount;

	//项目状态
	private String status;

	//信用等级
	private String creditLevel;

	//每份金额
	private String perValue;

	//转让可能性
	private String transferNum;
	//出借时间
	private String buyTime;

	// 冗余字段 用户出借投资比例
	private String reciveRate ;    

	//出借金额
	private String buyMoney;

	//出借份数
	private String buyShare;

	/**
	 * receiveRate and reciveRate are two separate fields with separate accessors. The 13-argument
	 * constructor writes only reciveRate, so for an item built that way this getter returns null
	 * until setReceiveRate is called.
	 */
	public String getReceiveRate() {
		return receiveRate;
	}

	public void setReceiveRate(String receiveRate) {
		this.receiveRate = receiveRate;
	}

	public String getTransferTotal() {
		return transferTotal;
	}

	public void setTransferTotal(String transferTotal) {
		this.transferTotal = transferTotal;
	}

	public String getTransferRate() {
		return transferRate;
	}

	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
	}

	public String getWarrantCompanyType() {
		return warrantCompanyType;
	}

	public void setWarrantCompanyType(String warrantCompanyType) {
		this.warrantCompanyType = warrantCompanyType;
	}

	/**
	 * Every field starts null here, for callers that fill the item through the setters.
	 */
	public GetRwzInvestedProjectListItem() {

	}

	/**
	 * Argument order does not follow field order: the second argument goes to reciveRate, and
	 * buyMoney, buyShare and buyTime come last in that order. All thirteen parameters are Strings,
	 * so two swapped arguments still compile; match positions carefully.
	 */
	public GetRwzInvestedProjectListItem(String projectNo,String reciveRate,
			String projectTime,String projectMoney,String remainCount,String status,
			String loanTitleName,String creditLevel,String perValue,String transferNum,
			String buyMoney,String buyShare,String buyTime) {
		this.projectNo = projectNo;
		this.reciveRate = reciveRate;
		this.projectTime = projectTime;
		this.projectMoney = projectMoney;
		this.remainCount = remainCount;
		this.status = status;
		this.loanTitleName = loanTitleName;
		this.creditLevel = creditLevel;
		this.perValue = perValue;
		this.transferNum = transferNum;
		this.buyMoney = buyMoney;
		this.buyShare = buyShare;
		this.buyTime = buyTime;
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

	/**
	 * Returns the value from the constructor's second argument or from setReciveRate, and is
	 * independent of getReceiveRate.
	 */
	public String getReciveRate() {
		return reciveRate;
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

	public void setReciveRate(String reciveRate) {
		this.reciveRate = reciveRate;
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

	public String getBuyMoney() {
		return buyMoney;
	}

	public void setBuyMoney(String buyMoney) {
		this.buyMoney = buyMoney;
	}

	public String getBuyShare() {
		return buyShare;
	}

	public void setBuyShare(String buyShare) {
		this.buyShare = buyShare;
	}

	/**
	 * Returned as text in whatever format it was stored; no date parsing happens here.
	 */
	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

}
