/*
 * Request parameters for computing a repayment schedule: amount, annual rate, period count, borrow
 * type, repayment type and service fee rate, all held as numbers. The type extends BaseInputData.
 * It can be built empty and filled through the setters, or given all six values at once.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

import java.io.Serializable;

public class GetRepaymentTimeListInputData extends BaseInputData implements Serializable {

  private static final long serialVersionUID = 1L;
  
  private double amount;//借款金额
  
  private double yearIr;//借款年利率
 
  /**
   * A plain int count; nothing in this type rejects a zero or negative value.
   */
  private int period;//借款期限
  
  private int borrowType;//借款方式，固定值，小贷
  
  private int repaymentType;//还款方式
  
  private double serviceFeeScale;//服务费费率

  

  /**
   * Leaves the double fields at 0.0 and the int fields at 0 until the setters run.
   */
  public GetRepaymentTimeListInputData() {
    super();
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public double getYearIr() {
    return yearIr;
  }

  public void setYearIr(double yearIr) {
    this.yearIr = yearIr;
  }

  public int getPeriod() {
    return period;
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  public int getBorrowType() {
    return borrowType;
  }

  public void setBorrowType(int borrowType) {
    this.borrowType = borrowType;
  }

  public int getRepaymentType() {
    return repaymentType;
  }

  public void setRepaymentType(int repaymentType) {
    this.repaymentType = repaymentType;
  }

  public double getServiceFeeScale() {
    return serviceFeeScale;
  }

  public void setServiceFeeScale(double serviceFeeScale) {
    this.serviceFeeScale = serviceFeeScale;
  }

  /**
   * The arguments follow the field order. amount, yearIr and serviceFeeScale are all double, and
   * period, borrowType and repaymentType are all int. A swap within either group therefore
   * compiles without error, so callers must keep this order.
   */
  public GetRepaymentTimeListInputData(double amount, double yearIr, int period, int borrowType,
      int repaymentType, double serviceFeeScale) {
    super();
    this.amount = amount;
    this.yearIr = yearIr;
    this.period = period;
    this.borrowType = borrowType;
    this.repaymentType = repaymentType;
    this.serviceFeeScale = serviceFeeScale;
  }

}
