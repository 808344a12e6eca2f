/*
 * Holds what fills a loan application form. The form's choices for visible audience, loan use,
 * repayment method, fee and period are each a list of ExtraData entries, and a project name and a
 * daily rate are kept as plain strings. Each accessor stores or returns its field as it is, with
 * no checks or copying.
 */
package com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

/**
 * 获取新小贷表单 填充
 */
public class GetXXLBorrowOutputData {

	private String itemNames;// 项目名称
	/**
	 * Each setter keeps the list it is given, not a copy, so a later change through either
	 * reference shows up in both places; a field stays null until its setter is called.
	 */
	private ArrayList<ExtraData> theCrowd; // 可见人群
	private ArrayList<ExtraData> borrowUse; // 借款用途
	private ArrayList<ExtraData> repaymentType; // 还款方式
	/**
	 * The rate is kept as text, and this class does no parsing or range check on it.
	 */
	private String interestPerDay; // 预期利率/日率
	private ArrayList<ExtraData> poundages; // 借款手续费
	private ArrayList<ExtraData> borrowPeriods; // 借款周期

	public String getItemNames() {
		return itemNames;
	}

	public void setItemNames(String itemNames) {
		this.itemNames = itemNames;
	}

	public ArrayList<ExtraData> getTheCrowd() {
		return theCrowd;
	}

	public void setTheCrowd(ArrayList<ExtraData> theCrowd) {
		this.theCrowd = theCrowd;
	}

	public ArrayList<ExtraData> getBorrowUse() {
		return borrowUse;
	}

	public void setBorrowUse(ArrayList<ExtraData> borrowUse) {
		this.borrowUse = borrowUse;
	}

	public ArrayList<ExtraData> getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(ArrayList<ExtraData> repaymentType) {
		this.repaymentType = repaymentType;
	}

	public String getInterestPerDay() {
		return interestPerDay;
	}

	public void setInterestPerDay(String interestPerDay) {
		this.interestPerDay = interestPerDay;
	}

	public ArrayList<ExtraData> getPoundages() {
		return poundages;
	}

	public void setPoundages(ArrayList<ExtraData> poundages) {
		this.poundages = poundages;
	}

	public ArrayList<ExtraData> getBorrowPeriods() {
		return borrowPeriods;
	}

	public void setBorrowPeriods(ArrayList<ExtraData> borrowPeriods) {
		this.borrowPeriods = borrowPeriods;
	}

}
