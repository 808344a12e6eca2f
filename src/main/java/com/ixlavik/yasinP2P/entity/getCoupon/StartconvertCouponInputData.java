/*
 * Request that starts a coupon conversion, listing the chosen coupons and the total bid amount.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 开始兑换
 * */
public class StartconvertCouponInputData extends BaseInputData {
	private static final long serialVersionUID = 1L;

    /**
     * Holds all selected coupon IDs in one String, not a Java list; this class fixes no separator,
     * so the sender and the receiver must agree on how the IDs are joined.
     */
    private String couponsIds;// 优惠券ID（List）
    /**
     * Kept as unparsed text, like the other amounts in these classes.
     */
    private String actualTotalAmt;// 投标总额

    public String getCouponsIds() {
        return couponsIds;
    }

    public void setCouponsIds(String couponsIds) {
        this.couponsIds = couponsIds;
    }

    public String getActualTotalAmt() {
        return actualTotalAmt;
    }

    public void setActualTotalAmt(String actualTotalAmt) {
        this.actualTotalAmt = actualTotalAmt;
    }

}
