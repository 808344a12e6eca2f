/*
 * Describes one invested holding in the invested-project list: identifiers (id, borrowId), display
 * text for the project and the repayment type, amounts invested, repaid and outstanding, transfer
 * figures, the buyer's and original owner's nicknames, and a transfer-eligibility flag. Every
 * field is a String with a matching getter and setter, and the class has only the implicit no-arg
 * constructor, so an instance is always built empty and filled by setters; any field not set stays
 * null. No value is parsed or cross-checked, so transferShare, surplusShare and buyShare are not
 * compared with one another here.
 */
package com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList;

public class Myrwzlist {
	
	private String id;
	
	private String borrowId;
	
	/**
	 * Only a path string; this class neither checks it nor opens it.
	 */
	private String contractPath;
	
	private String repayTypeShowName;
	
	private String authenticationType;
	//项目名称
	private String borrowTitle;
	
	//投资金额
	private String bidMoney;
	//原始标的  老标题
	private String oldBorrowTitle;
	//借款期限
	private String borrowPeriod;
	
	//借款状态
	private  String status;
	//已还本息
    private String  yhbx;
	//未还本息
    private String  whbx;
	
	
    //转让金额
    private String transferMoney;
    //转让份数
    private String transferShare;
    //可转金额
    private String shareMoney;
    //转让系数
    private String transferCoefficient;
    
	/**
	 * Stored as text with no enforced date format.
	 */
	private String buyTime;
	
	//用户昵称
	private String userNic;
	
	//出借金额
	private String buyMoney;
	
	//出借份数
	private String buyShare;
	
	//标的期数
	private String timeLimit;
	
	//原用户昵称
	private String oldUserNic;
	
	/**
	 * Kept as a String rather than a boolean, so callers compare its text; the setter accepts any
	 * value, including null.
	 */
	private String isCanTransfer;

	/**
	 * Not derived from buyShare or transferShare here; it holds exactly the value last given to
	 * setSurplusShare.
	 */
	private String surplusShare;
	
	public String getIsCanTransfer() {
		return isCanTransfer;
	}

	public void setIsCanTransfer(String isCanTransfer) {
		this.isCanTransfer = isCanTransfer;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getContractPath() {
		return contractPath;
	}

	public void setContractPath(String contractPath) {
		this.contractPath = contractPath;
	}

	public String getRepayTypeShowName() {
		return repayTypeShowName;
	}

	public void setRepayTypeShowName(String repayTypeShowName) {
		this.repayTypeShowName = repayTypeShowName;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getBidMoney() {
		return bidMoney;
	}

	public void setBidMoney(String bidMoney) {
		this.bidMoney = bidMoney;
	}

	public String getYhbx() {
		return yhbx;
	}

	public void setYhbx(String yhbx) {
		this.yhbx = yhbx;
	}

	public String getWhbx() {
		return whbx;
	}

	public void setWhbx(String whbx) {
		this.whbx = whbx;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransferMoney() {
		return transferMoney;
	}

	public void setTransferMoney(String transferMoney) {
		this.transferMoney = transferMoney;
	}

	public String getTransferCoefficient() {
		return transferCoefficient;
	}

	public void setTransferCoefficient(String transferCoefficient) {
		this.transferCoefficient = transferCoefficient;
	}

	public String getShareMoney() {
		return shareMoney;
	}

	public void setShareMoney(String shareMoney) {
		this.shareMoney = shareMoney;
	}

	public String getTransferShare() {
		return transferShare;
	}

	public void setTransferShare(String transferShare) {
		this.transferShare = transferShare;
	}

	public String getSurplusShare() {
		return surplusShare;
	}

	public void setSurplusShare(String surplusShare) {
		this.surplusShare = surplusShare;
	}

	public String getOldBorrowTitle() {
		return oldBorrowTitle;
	}

	public void setOldBorrowTitle(String oldBorrowTitle) {
		this.oldBorrowTitle = oldBorrowTitle;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getUserNic() {
		return userNic;
	}

	public void setUserNic(String userNic) {
		this.userNic = userNic;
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

	public String getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getOldUserNic() {
		return oldUserNic;
	}

	public void setOldUserNic(String oldUserNic) {
		this.oldUserNic = oldUserNic;
	}

}
