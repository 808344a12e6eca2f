/*
 * Request to cancel a debt transfer, naming the bid by its ID on top of BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.toTransfer;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 撤销债权转让入参
 */
public class CancleTransferInputData extends BaseInputData {

	private static final long serialVersionUID = 2277362239533919363L;
	private String bidId;

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
	}
}
