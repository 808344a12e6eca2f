/*
 * Request data adding a single string, bidNo, to the fields of BaseInputData, stored and returned
 * unchecked.
 */
package com.ixlavik.yasinP2P.entity.toAppayLoan;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取借款表单信息 提交数据
 */
public class TogetRwzFormInfoInputData extends BaseInputData {

	private static final long serialVersionUID = -2817857502538423970L;
	/**
	 * bidNo URI
	 */
	private String bidNo;
	
	public String getBidNo() {
		return bidNo;
	}

	public void setBidNo(String bidNo) {
		this.bidNo = bidNo;
	}

}
