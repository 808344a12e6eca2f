/*
 * Request parameters adding a contractType string that identifies the contract requested. All
 * other fields come from BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getRegist;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 合同内容入参
 */
public class GetusuallyPdfInpute extends BaseInputData {

	private static final long serialVersionUID = -4149300069810106012L;
	private String contractType;

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
}
