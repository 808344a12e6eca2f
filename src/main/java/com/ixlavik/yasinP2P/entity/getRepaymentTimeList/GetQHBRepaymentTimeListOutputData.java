package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

import java.util.ArrayList;

/**
 * Has no explicit constructor, so only the implicit no-argument one exists, and both fields start
 * null.
 */
public class GetQHBRepaymentTimeListOutputData {
	/**
	 * 还款种类
	 */
	private ArrayList<CurrentRepaymentInfo> repaymentInfo;
	/**
	 * 需还总额
	 */
	private String total;
	/**
	 * @return the repaymentInfo
	 */
	public ArrayList<CurrentRepaymentInfo> getRepaymentInfo() {
		return repaymentInfo;
	}
	/**
	 * @param repaymentInfo the repaymentInfo to set
	 */
	public void setRepaymentInfo(ArrayList<CurrentRepaymentInfo> repaymentInfo) {
		this.repaymentInfo = repaymentInfo;
	}
	/**
	 * @return the total
	 */
	public String getTotal() {
		return total;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	
	
}
