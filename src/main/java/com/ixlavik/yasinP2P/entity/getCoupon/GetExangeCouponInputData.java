/*
 * Request carrying one exchange code to look up redeemable coupons.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取兑换券列表
 * */
public class GetExangeCouponInputData extends BaseInputData {
	private static final long serialVersionUID = 1L;
	private String exchangeCode;// 兑换码编号

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

}
