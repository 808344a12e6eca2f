package com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

/**
 * Holds the choices and rate texts for a borrowing form. Repayment types, uses, crowds, periods
 * and service fee scales are lists of ExtraData items. The fee text, the monthly management rate
 * and the yearly rate are single strings. Every field stays null until its setter is called.
 */
public class GetSXDBorrowOutputData {
	
	/**
	 * 还款类型
	 */
	private ArrayList<ExtraData> repaymentTypes;
	/**
	 * 借款期限对应的收费标准原文
	 */
	private String itemNames;
	/**
	 * 借款用途
	 */
	private ArrayList<ExtraData> borrowUses;
	/**
	 * 我要向谁借
	 */
	private ArrayList<ExtraData> theCrowd;
	/**
	 * 月管理费率
	 */
	private String poundages;
	/**
	 * 借款期限
	 */
	private ArrayList<ExtraData> borrowPeriods;
	/**
	 * 服务费费率
	 */
	private ArrayList<ExtraData> serviceFeeScale;


	/**
	 * @return the yearIr
	 */
	public String getYearIr() {
		return yearIr;
	}


	/**
	 * @param yearIr the yearIr to set
	 */
	public void setYearIr(String yearIr) {
		this.yearIr = yearIr;
	}


	/**
	 * 年利率
	 */
	private String yearIr;
	/**
	 * @return the repaymentTypes
	 */
	public ArrayList<ExtraData> getRepaymentTypes() {
		return repaymentTypes;
	}


	/**
	 * @param repaymentTypes the repaymentTypes to set
	 */
	public void setRepaymentTypes(ArrayList<ExtraData> repaymentTypes) {
		// Keeps the caller's list itself rather than a copy. Later changes to that list, or to the
		// one the getter returns, show up in this object too.
		this.repaymentTypes = repaymentTypes;
	}


	/**
	 * @return the itemNames
	 */
	public String getItemNames() {
		return itemNames;
	}


	/**
	 * @param itemNames the itemNames to set
	 */
	public void setItemNames(String itemNames) {
		this.itemNames = itemNames;
	}


	/**
	 * @return the borrowUses
	 */
	public ArrayList<ExtraData> getBorrowUses() {
		return borrowUses;
	}


	/**
	 * @param borrowUses the borrowUses to set
	 */
	public void setBorrowUses(ArrayList<ExtraData> borrowUses) {
		this.borrowUses = borrowUses;
	}


	/**
	 * @return the theCrowd
	 */
	public ArrayList<ExtraData> getTheCrowd() {
		return theCrowd;
	}


	/**
	 * @param theCrowd the theCrowd to set
	 */
	public void setTheCrowd(ArrayList<ExtraData> theCrowd) {
		this.theCrowd = theCrowd;
	}


	/**
	 * @return the poundages
	 */
	public String getPoundages() {
		return poundages;
	}


	/**
	 * @param poundages the poundages to set
	 */
	public void setPoundages(String poundages) {
		this.poundages = poundages;
	}


	/**
	 * @return the borrowPeriods
	 */
	public ArrayList<ExtraData> getBorrowPeriods() {
		return borrowPeriods;
	}


	/**
	 * @param borrowPeriods the borrowPeriods to set
	 */
	public void setBorrowPeriods(ArrayList<ExtraData> borrowPeriods) {
		this.borrowPeriods = borrowPeriods;
	}


	/**
	 * @return the serviceFeeScale
	 */
	public ArrayList<ExtraData> getServiceFeeScale() {
		return serviceFeeScale;
	}


	/**
	 * @param serviceFeeScale the serviceFeeScale to set
	 */
	public void setServiceFeeScale(ArrayList<ExtraData> serviceFeeScale) {
		this.serviceFeeScale = serviceFeeScale;
	}
	

}
