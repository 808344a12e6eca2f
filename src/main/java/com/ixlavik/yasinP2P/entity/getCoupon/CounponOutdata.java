/*
 * Display record for one coupon, with its expiry time, time obtained, amount and type. Every value
 * is a plain String with no parsing or validation, so the formats are set by whatever fills it.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

public class CounponOutdata{

	private String couponsOverdue;//优惠券过期时间
	private String couponsGetTime;//优惠券获取时间
	private String couponsAmout;//优惠券金额
	private String couponsCptype;//优惠券类型
	public String getCouponsOverdue() {
		return couponsOverdue;
	}
	public void setCouponsOverdue(String couponsOverdue) {
		this.couponsOverdue = couponsOverdue;
	}
	public String getCouponsGetTime() {
		return couponsGetTime;
	}
	public void setCouponsGetTime(String couponsGetTime) {
		this.couponsGetTime = couponsGetTime;
	}
	public String getCouponsAmout() {
		return couponsAmout;
	}
	public void setCouponsAmout(String couponsAmout) {
		this.couponsAmout = couponsAmout;
	}
	public String getCouponsCptype() {
		return couponsCptype;
	}
	public void setCouponsCptype(String couponsCptype) {
		this.couponsCptype = couponsCptype;
	}
	
	
	
	
}
