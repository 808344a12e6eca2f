/*
 * Serializable income detail row holding a planned date, a borrow title and a currency string. All
 * three are plain text, so ordering by date or formatting the amount is left to the code that
 * displays them.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import java.io.Serializable;

/**
 * 任我投收益明细
 */
public class RwtDetail_Syxq implements Serializable {

	private static final long serialVersionUID = 2545789916208005964L;
	private String planDate;
	private String borrowTitle;
	private String currency;

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
