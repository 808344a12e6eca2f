/*
 * Account information as strings: balance, frozen and available amounts, income, platform amount,
 * withdrawal fee, and the bound card number and bank. Unlike the request classes, it is not
 * Serializable and does not extend BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getAccountInfo;

/**
 * 账户信息出参
 */
public class GetAccountInfoOutputData {

	/**
	 * Every amount is held as a string, so any arithmetic or comparison needs parsing by the
	 * caller, and this class never checks the format.
	 */
	private String accountBalance;
	private String freezeAmount;
	private String avalibleAmount;
	private String incomeAmount;
	private String platformAmount;
	private String withdrawFee;
	/**
	 * cardNo and bank are stored exactly as set, with no masking or formatting.
	 */
	private String cardNo;
	private String bank;

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	public String getAvalibleAmount() {
		return avalibleAmount;
	}

	public void setAvalibleAmount(String avalibleAmount) {
		this.avalibleAmount = avalibleAmount;
	}

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public String getPlatformAmount() {
		return platformAmount;
	}

	public void setPlatformAmount(String platformAmount) {
		this.platformAmount = platformAmount;
	}

	public String getWithdrawFee() {
		return withdrawFee;
	}

	public void setWithdrawFee(String withdrawFee) {
		this.withdrawFee = withdrawFee;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}
}
