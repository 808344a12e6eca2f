/*
 * Request parameters adding a loanId, the same field name LoanInfoList carries, plus paging fields
 * that default to 0.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 还款明细入参（分页见BaseInputData）
 */
public class GetRepaymentDetailInfoInputData extends BaseInputData {

	private static final long serialVersionUID = 3087805109506933785L;
	private String loanId;

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}
}
