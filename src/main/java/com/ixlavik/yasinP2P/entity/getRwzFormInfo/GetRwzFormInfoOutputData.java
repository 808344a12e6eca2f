/*
 * Holds the response for a form-info request: a bid number, a bid money amount and a surplus money
 * amount, each kept as a String with a plain getter and setter. It extends BaseOutputData, so
 * whatever that base carries travels with these three values, and nothing here parses, converts or
 * checks them.
 */
package com.ixlavik.yasinP2P.entity.getRwzFormInfo;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

/**
 * 
 * <pre>
 * 获取润物之家表单信息 出參
 * </pre>
 */
public class GetRwzFormInfoOutputData extends BaseOutputData {

	private static final long serialVersionUID = 6999775631023203394L;

	private String bidNo;

	private String bidMoney;

	private String surplusMoney;

	public String getBidNo() {
		return bidNo;
	}

	public void setBidNo(String bidNo) {
		this.bidNo = bidNo;
	}

	public String getBidMoney() {
		return bidMoney;
	}

	public void setBidMoney(String bidMoney) {
		this.bidMoney = bidMoney;
	}

	public String getSurplusMoney() {
		return surplusMoney;
	}

	public void setSurplusMoney(String surplusMoney) {
		this.surplusMoney = surplusMoney;
	}

}
