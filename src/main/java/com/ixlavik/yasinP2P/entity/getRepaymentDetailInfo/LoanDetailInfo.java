/*
 * Holds one row of a repayment schedule, as the field comments describe: the period, planned and
 * actual dates, planned and actual principal and interest, and penalty and fee amounts. Every
 * value is a String, so nothing here parses, formats or computes. The text the producer supplies
 * passes through unchanged. An instance is filled either by the eleven-argument constructor or by
 * the setters, and toString renders all fields.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo;

public class LoanDetailInfo {
  
  /**
   * 期数
   */
  private String period;
  
  /**
   * 计划还款日期
   */
  private String planDate;
  
  /**
   * 实际还款日期
   */
  private String realityDate;
  
  /**
   * 计划还款本金
   */
  private String planCapital;
  
  /**
   * 计划还款利息
   */
  private String planAccrual;
  
  /**
   * 实际还款金额
   */
  private String realityCapital;
  
  /**
   * 实际还款利息
   */
  private String realityAccrual;
  
  /**
   * 提前还款违约金
   */
  private String earlierInterest;
  
  /**
   * 逾期利息
   */
  private String overdueInterest;
  
  /**
   * 逾期违约金
   */
  private String overdueBreachFee;
  
  /**
   * 逾期管理费
   */
  private String managementFee;

  public String getPeriod() {
    return period;
  }

  public void setPeriod(String period) {
    this.period = period;
  }

  public String getPlanDate() {
    return planDate;
  }

  public void setPlanDate(String planDate) {
    this.planDate = planDate;
  }

  public String getRealityDate() {
    return realityDate;
  }

  public void setRealityDate(String realityDate) {
    this.realityDate = realityDate;
  }

  public String getPlanCapital() {
    return planCapital;
  }

  public void setPlanCapital(String planCapital) {
    this.planCapital = planCapital;
  }

  public String getPlanAccrual() {
    return planAccrual;
  }

  public void setPlanAccrual(String planAccrual) {
    this.planAccrual = planAccrual;
  }

  public String getRealityCapital() {
    return realityCapital;
  }

  public void setRealityCapital(String realityCapital) {
    this.realityCapital = realityCapital;
  }

  public String getRealityAccrual() {
    return realityAccrual;
  }

  public void setRealityAccrual(String realityAccrual) {
    this.realityAccrual = realityAccrual;
  }

  public String getEarlierInterest() {
    return earlierInterest;
  }

  public void setEarlierInterest(String earlierInterest) {
    this.earlierInterest = earlierInterest;
  }

  public String getOverdueInterest() {
    return overdueInterest;
  }

  public void setOverdueInterest(String overdueInterest) {
    this.overdueInterest = overdueInterest;
  }

  public String getOverdueBreachFee() {
    return overdueBreachFee;
  }

  public void setOverdueBreachFee(String overdueBreachFee) {
    this.overdueBreachFee = overdueBreachFee;
  }

  public String getManagementFee() {
    return managementFee;
  }

  public void setManagementFee(String managementFee) {
    this.managementFee = managementFee;
  }

  /**
   * The arguments follow the field declaration order. All eleven parameters are String, so
   * swapping two of them compiles without any error and silently stores values in the wrong
   * fields. Callers must keep this order: for example, planCapital is fourth, planAccrual fifth,
   * realityCapital sixth and realityAccrual seventh.
   */
  public LoanDetailInfo(String period, String planDate, String realityDate, String planCapital,
      String planAccrual, String realityCapital, String realityAccrual, String earlierInterest,
      String overdueInterest, String overdueBreachFee, String managementFee) {
    super();
    this.period = period;
    this.planDate = planDate;
    this.realityDate = realityDate;
    this.planCapital = planCapital;
    this.planAccrual = planAccrual;
    this.realityCapital = realityCapital;
    this.realityAccrual = realityAccrual;
    this.earlierInterest = earlierInterest;
    this.overdueInterest = overdueInterest;
    this.overdueBreachFee = overdueBreachFee;
    this.managementFee = managementFee;
  }

  /**
   * Leaves all eleven fields null until the setters are called.
   */
  public LoanDetailInfo() {
    super();
  }

  /**
   * Concatenates every field in declaration order, and string concatenation prints a null field as
   * the word null. For example, a freshly built empty instance yields "LoanDetailInfo
   * [period=null, planDate=null, ...]". No amount is formatted or rounded, so the output shows
   * exactly the stored text.
   */
  @Override
  public String toString() {
    return "LoanDetailInfo [period=" + period + ", planDate=" + planDate + ", realityDate="
        + realityDate + ", planCapital=" + planCapital + ", planAccrual=" + planAccrual
        + ", realityCapital=" + realityCapital + ", realityAccrual=" + realityAccrual
        + ", earlierInterest=" + earlierInterest + ", overdueInterest=" + overdueInterest
        + ", overdueBreachFee=" + overdueBreachFee + ", managementFee=" + managementFee + "]";
  }
  
}
