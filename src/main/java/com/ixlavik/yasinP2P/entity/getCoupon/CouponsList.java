/*
 * One entry in the list of usable coupons; GetCanUserCounponListoutPutData holds a list of these.
 * Each value, amount included, is kept as an unparsed String.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

public class CouponsList {
	/**
	 * Coupon identifier as text; several of these can go into
	 * StartconvertCouponInputData.couponsIds.
	 */
	private String id;
	private String overdueTime;// 逾期时间
	private String getTime;// 获奖时间
	private String couponsAmout;// 抵扣金额
	private String couponsName;// 抵扣券名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOverdueTime() {
		return overdueTime;
	}

	public void setOverdueTime(String overdueTime) {
		this.overdueTime = overdueTime;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getCouponsAmout() {
		return couponsAmout;
	}

	public void setCouponsAmout(String couponsAmout) {
		this.couponsAmout = couponsAmout;
	}

	public String getCouponsName() {
		return couponsName;
	}

	public void setCouponsName(String couponsName) {
		this.couponsName = couponsName;
	}

}
