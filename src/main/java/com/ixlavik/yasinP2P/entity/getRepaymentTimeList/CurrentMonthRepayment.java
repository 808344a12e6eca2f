/*
 * Holds four double amounts for one repayment period, which the field comments name as principal,
 * interest, management fee and combined principal plus interest.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

public class CurrentMonthRepayment {
  
  /**
   * 本金
   */
  private double bj;
  
  /**
   * 利息
   */
  private double lx;
  
  /**
   * 管理费
   */
  private double glf;
  
  /**
   * 本息
   */
  private double bx;

  public double getBj() {
    return bj;
  }

  public void setBj(double bj) {
    this.bj = bj;
  }

  public double getLx() {
    return lx;
  }

  public void setLx(double lx) {
    this.lx = lx;
  }

  public double getBx() {
    return bx;
  }

  public void setBx(double bx) {
    this.bx = bx;
  }

  public double getGlf() {
    return glf;
  }

  public void setGlf(double glf) {
    this.glf = glf;
  }
  
  
  /**
   * The parameter order is bj, lx, glf, bx, which differs from the getter order. The bx value is
   * stored as given; it is not derived here from bj and lx.
   */
  public CurrentMonthRepayment(double bj, double lx, double glf, double bx) {
    super();
    this.bj = bj;
    this.lx = lx;
    this.glf = glf;
    this.bx = bx;
  }

  public CurrentMonthRepayment() {
    super();
  }

}
