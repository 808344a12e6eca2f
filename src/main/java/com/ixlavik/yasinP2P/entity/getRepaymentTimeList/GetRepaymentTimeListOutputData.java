/*
 * Response for a schedule calculation that pairs a per-period list of CurrentMonthRepayment rows
 * with one CurrentRepaymentInfo value. Both values are stored by reference. The no-arg constructor
 * leaves both null until the setters are called.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

import java.util.ArrayList;

public class GetRepaymentTimeListOutputData {
  
  /**
   * 每期利息本金
   */
  private ArrayList<CurrentMonthRepayment> currentMonthRepayment;
    
  private CurrentRepaymentInfo currentRepaymentInfo;

  public ArrayList<CurrentMonthRepayment> getCurrentMonthRepayment() {
    return currentMonthRepayment;
  }

  public void setCurrentMonthRepayment(ArrayList<CurrentMonthRepayment> currentMonthRepayment) {
    this.currentMonthRepayment = currentMonthRepayment;
  }

  public CurrentRepaymentInfo getCurrentRepaymentInfo() {
    return currentRepaymentInfo;
  }

  public void setCurrentRepaymentInfo(CurrentRepaymentInfo currentRepaymentInfo) {
    this.currentRepaymentInfo = currentRepaymentInfo;
  }
  
  /**
   * Takes the per-period list first and the single info object second; it stores both without
   * checking for null.
   */
  public GetRepaymentTimeListOutputData(ArrayList<CurrentMonthRepayment> currentMonthRepayment,
      CurrentRepaymentInfo currentRepaymentInfo) {
    super();
    this.currentMonthRepayment = currentMonthRepayment;
    this.currentRepaymentInfo = currentRepaymentInfo;
  }

  public GetRepaymentTimeListOutputData() {
    super();
  }

}
