/*
 * Request parameters for transaction records, bounded by a begin date and an end date on top of
 * BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getTransactionRecord;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 交易记录入参（分页见BaseInputData）
 */
public class GetTransactionRecordInputData extends BaseInputData {

	private static final long serialVersionUID = -2760833385739043408L;
	/**
	 * Both bounds are strings; nothing here checks their format or that beginDate comes before
	 * endDate.
	 */
	private String beginDate;
	private String endDate;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
