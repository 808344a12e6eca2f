/*
 * Request for the coupons usable on one bid, given the bid amount and the target borrow record.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取可用优惠券列表，接收
 * */
public class GetCanUserCounponListInputData extends BaseInputData {

    private static final long serialVersionUID = -2670766635346763769L;
    /**
     * Kept as text; this class does no numeric check, so an empty or non-numeric amount passes
     * through unchanged.
     */
    private String bidMoney;// 投标金额
    private String borrowId;// 标的Id

    public String getBidMoney() {
        return bidMoney;
    }

    public void setBidMoney(String bidMoney) {
        this.bidMoney = bidMoney;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }
}
