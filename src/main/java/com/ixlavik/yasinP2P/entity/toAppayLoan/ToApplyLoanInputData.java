/*
 * Request data adding three strings beyond BaseInputData: a project id, a loan-type flag and
 * dtype. Accessors store and return them unchecked.
 */
package com.ixlavik.yasinP2P.entity.toAppayLoan;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取认证清单 表单URI
 */
public class ToApplyLoanInputData extends BaseInputData {
	private static final long serialVersionUID = 8113189797966685290L;
	// borrowId 项目id borrowTypeFlag 借款类型 dtype 版本类型
	private String borrowId;
	private String borrowTypeFlag;
	private String dtype;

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

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

}
