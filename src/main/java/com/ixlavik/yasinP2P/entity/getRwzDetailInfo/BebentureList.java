package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

/**
 * This has the same five fields and accessors as DebentureList but is a separate type.
 * GetRwzDetailInfoOutputData's list is typed to DebentureList, so instances of this class cannot
 * be added to it.
 */
public class BebentureList {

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
