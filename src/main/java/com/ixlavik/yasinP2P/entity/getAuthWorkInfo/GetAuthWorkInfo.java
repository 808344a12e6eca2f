/*
 * Carries the input of a work-information query: a borrowId, a borrowTypeFlag and a dtype,
 * together with whatever BaseInputData adds.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Description 获取工作信息接口 入参实体
 * 
 * 
 */

public class GetAuthWorkInfo extends BaseInputData {
	/**
	 * All three fields start as null, so a getter returns null for any field that was never set.
	 */
	private String borrowId;
	private String borrowTypeFlag;
	private String dtype;
	
	public String getBorrowId() {
		return borrowId;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}
	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}
	public String getDtype() {
		return dtype;
	}
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}
	
	
	

}
