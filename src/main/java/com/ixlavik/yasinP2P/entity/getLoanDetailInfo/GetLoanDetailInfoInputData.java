/*
 * Request naming one loan by its project number, on top of the shared fields of BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getLoanDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 
 * 获取借款详情输入基类
 *
 */

public class GetLoanDetailInfoInputData extends BaseInputData {
	/**
	 * Fixed id so serialized forms stay compatible across rebuilds.
	 */
	private static final long serialVersionUID = -8031206376934991515L;
	/**
	 * 借款编号
	 */
	private String loanProjectNo;
	public String getLoanProjectNo() {
		return loanProjectNo;
	}
	public void setLoanProjectNo(String loanProjectNo) {
		this.loanProjectNo = loanProjectNo;
	}
}
