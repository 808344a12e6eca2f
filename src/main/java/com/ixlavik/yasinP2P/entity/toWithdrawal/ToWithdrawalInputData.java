package com.ixlavik.yasinP2P.entity.toWithdrawal;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Request data for withdrawing money to a bank card. The amount is a plain string, and this class
 * checks no format, sign or limit on it.
 */
public class ToWithdrawalInputData extends BaseInputData {
    private static final long serialVersionUID = 2434365348852329739L;
    /**
     * 银行卡NO
     */
    private String bankCardNo;
    /**
     * 提现金额
     */
    private String amount;
    /**
     * @return the 提现金额
     */
    public String getAmount() {
        return amount;
    }
    /**
     * @return the 银行卡NO
     */
    public String getBankCardNo() {
        return bankCardNo;
    }
    /**
     * @param amount the 提现金额 to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
    /**
     * @param bankCardNo the 银行卡NO to set
     */
    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
	@Override
	public String toString() {
		return "ToWithdrawalInputData [bankCardNo=" + bankCardNo + ", amount="
				+ amount + "]";
	}
    
    
     
}
