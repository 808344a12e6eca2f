package com.ixlavik.yasinP2P.entity.getRepaymentManageList;

import java.io.Serializable;

/**
 * 还款管理列表条目
 */
public class LoanInfoList implements Serializable {

	private static final long serialVersionUID = -5936652382483929230L;
	private String loanId;

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}
}
