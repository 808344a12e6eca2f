package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

/**
 * This is the element type of GetRwzDetailInfoOutputData's debentureList. Money, share count and
 * time are strings, so summing or sorting rows needs parsing first.
 */
public class DebentureList {

	private String buyMoney;// 金额
	private String buyShare;// 份数
	private String buyTime;// 时间
	private String newCreditor;// 新债权人
	private String origCreditor;// 原债权人

	public String getOrigCreditor() {
		return origCreditor;
	}

	public void setOrigCreditor(String origCreditor) {
		this.origCreditor = origCreditor;
	}
	public String getNewCreditor() {
		return newCreditor;
	}

	public void setNewCreditor(String newCreditor) {
		this.newCreditor = newCreditor;
	}

	/**
	 * @return the buyMoney
	 */
	public String getBuyMoney() {
		return buyMoney;
	}

	/**
	 * @param buyMoney
	 *            the buyMoney to set
	 */
	public void setBuyMoney(String buyMoney) {
		this.buyMoney = buyMoney;
	}

	/**
	 * @return the buyShare
	 */
	public String getBuyShare() {
		return buyShare;
	}

	/**
	 * @param buyShare
	 *            the buyShare to set
	 */
	public void setBuyShare(String buyShare) {
		this.buyShare = buyShare;
	}

	/**
	 * @return the buyTime
	 */
	public String getBuyTime() {
		return buyTime;
	}

	/**
	 * @param buyTime
	 *            the buyTime to set
	 */
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
}
