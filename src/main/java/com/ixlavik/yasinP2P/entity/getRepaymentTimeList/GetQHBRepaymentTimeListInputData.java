package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

import java.io.Serializable;

/**
 * Carries the loan amount, annual rate, repayment type and term as Strings. Parsing and validation
 * belong to the reader, and fields left unset stay null.
 */
public class GetQHBRepaymentTimeListInputData extends BaseInputData implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 借款金额
	 */
	private String loanFunds;
	/**
	 * 借款年利率
	 */
	private String yearIr;
	/**
	 * 还款方式
	 */
	private String repaymentType;
	/**
	 * 借款期限
	 */
	private String borrowPeriod;
	
	public GetQHBRepaymentTimeListInputData() {
		super();
	}
	/**
	 * @return the loanFunds
	 */
	public String getLoanFunds() {
		return loanFunds;
	}
	/**
	 * @param loanFunds the loanFunds to set
	 */
	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}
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
	 * @return the repaymentType
	 */
	public String getRepaymentType() {
		return repaymentType;
	}
	/**
	 * @param repaymentType the repaymentType to set
	 */
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	/**
	 * @return the borrowPeriod
	 */
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	/**
	 * @param borrowPeriod the borrowPeriod to set
	 */
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
