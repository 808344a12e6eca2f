/*
 * Auto-bid authorization request, adding a single group flag string to BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 自动投标授权入参
 */
public class ToAuthorizeAutoTransferInputData extends BaseInputData {

	private static final long serialVersionUID = -3366544158194404201L;
	/**
	 * Sent as given; the flag's allowed values are not defined here.
	 */
	private String groupFlag;

	public String getGroupFlag() {
		return groupFlag;
	}

	public void setGroupFlag(String groupFlag) {
		this.groupFlag = groupFlag;
	}
}
