package com.ixlavik.yasinP2P.entity.toRwxInvest;

import com.ixlavik.yasinP2P.entity.BaseInputData;

import java.io.Serializable;

public class ToRwxInvestInputData extends BaseInputData implements
	Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 7037072243686964607L;
    private String couponIds;
    private String bidTime;
    /**
     * Binary floating point: 0.1 + 0.2 gives 0.30000000000000004, and repeated sums can drift by
     * such fractions. Defaults to 0.0.
     */
    private double bidMoney;
    private String borrowID;
    /**
     * @return the couponIds
     */
    public String getCouponIds() {
        return couponIds;
    }
    /**
     * @param couponIds the couponIds to set
     */
    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }
    /**
     * @return the bidTime
     */
    public String getBidTime() {
	return bidTime;
    }

    /**
     * @param bidTime
     *            the bidTime to set
     */
    public void setBidTime(String bidTime) {
	this.bidTime = bidTime;
    }

    /**
     * @return the bidMoney
     */
    public double getBidMoney() {
	return bidMoney;
    }

    /**
     * @param bidMoney
     *            the bidMoney to set
     */
    public void setBidMoney(double bidMoney) {
	this.bidMoney = bidMoney;
    }

    /**
     * @return the borrowID
     */
    public String getBorrowID() {
	return borrowID;
    }

    /**
     * @param borrowID
     *            the borrowID to set
     */
    public void setBorrowID(String borrowID) {
	this.borrowID = borrowID;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
	return serialVersionUID;
    }

    /**
     * couponIds is not an argument and stays null until setCouponIds is called.
     */
    public ToRwxInvestInputData(String bidTime, double bidMoney,
	    String borrowID) {
	super();
	this.bidTime = bidTime;
	this.bidMoney = bidMoney;
	this.borrowID = borrowID;
    }

    public ToRwxInvestInputData() {
	super();
    }

    /**
     * The output lists bidTime, bidMoney and borrowID only. couponIds does not appear.
     */
    @Override
    public String toString() {
	return "ToRwxInvestInputData [bidTime=" + bidTime + ", bidMoney="
		+ bidMoney + ", borrowID=" + borrowID + "]";
    }

}
