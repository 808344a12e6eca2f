/*
 * Serializable record for one held borrow: borrowId, borrowTitle, the bid rate, amount and time,
 * and an isDownload flag.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import java.io.Serializable;

/**
 * 任我投持有的一笔借款
 */
public class RwtDetail_Jrjd implements Serializable {

	private static final long serialVersionUID = -5083656287706728070L;
	private String borrowId;
	private String borrowTitle;
	private String bidIr;
	/**
	 * bidIr, bidMoney and bidTime are kept as strings exactly as received, so any sorting or
	 * summing needs parsing by the caller.
	 */
	private String bidMoney;
	private String bidTime;
	/**
	 * isDownload is a string, not a boolean. No set of values is enforced here, so comparisons
	 * must match the supplied text exactly.
	 */
	private String isDownload;

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getBidIr() {
		return bidIr;
	}

	public void setBidIr(String bidIr) {
		this.bidIr = bidIr;
	}

	public String getBidMoney() {
		return bidMoney;
	}

	public void setBidMoney(String bidMoney) {
		this.bidMoney = bidMoney;
	}

	public String getBidTime() {
		return bidTime;
	}

	public void setBidTime(String bidTime) {
		this.bidTime = bidTime;
	}

	public String getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}
}
