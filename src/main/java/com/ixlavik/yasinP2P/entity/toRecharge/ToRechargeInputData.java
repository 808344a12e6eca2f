package com.ixlavik.yasinP2P.entity.toRecharge;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * amount is a String, so no numeric format or range is checked here. Both fields start null.
 */
public class ToRechargeInputData extends BaseInputData {

    private static final long serialVersionUID = 186856863033719702L;

    private String amount;

    private String bankCardNo;

    /**
     * @return the amount
     */
    public String getAmount() {
	return amount;
    }

    /**
     * @return the bankCardNo
     */
    public String getBankCardNo() {
	return bankCardNo;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(String amount) {
	this.amount = amount;
    }

    /**
     * @param bankCardNo
     *            the bankCardNo to set
     */
    public void setBankCardNo(String bankCardNo) {
	this.bankCardNo = bankCardNo;
    }

}
