/*
 * Response for the usable coupon query, holding the list of eligible coupons and a separate
 * maximum coupon amount.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

/**
 * 获取可用优惠券列表，返回data
 * **/
public class GetCanUserCounponListoutPutData extends BaseOutputData {

    private static final long serialVersionUID = -6629433807138879243L;

    private ArrayList<CouponsList> couponsList;// 可用优惠券列表
    /**
     * Set on its own and not worked out from couponsList, so nothing here keeps it matching the
     * largest amount in the list.
     */
    private String maxCouponsAmt;// 最大优惠券金额

    public String getMaxCouponsAmt() {
        return maxCouponsAmt;
    }

    public void setMaxCouponsAmt(String maxCouponsAmt) {
        this.maxCouponsAmt = maxCouponsAmt;
    }

    public ArrayList<CouponsList> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(ArrayList<CouponsList> couponsList) {
        this.couponsList = couponsList;
    }

}
