package com.ixlavik.yasinP2P.entity.toLoanApply;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Input for a loan application. Apart from warrentType, every field is a String, including
 * amounts, periods, fees and rates. No format, range or presence is enforced here, so whoever
 * reads these values must parse and validate them and handle null.
 */
public class ToLoanApplyInputData extends BaseInputData {

    private static final long serialVersionUID = 4422374047089437615L;

    /**
     * The only primitive field. It defaults to 0, and neither constructor assigns it.
     */
    private int warrentType;

    private String loanType;

    private String loanTitle;

    /**
     * Held as text and stored exactly as given. "10000.00" and "1e4" are kept as different
     * strings, with no rounding or check.
     */
    private String loanAmount;

    private String theCrowd;

    private String borrowPeriod;

    private String poundage;

    private String rwdApplyChannelCode;

    private String repaymentType;

    private String borrowUse;

    private String deficitApproval;

    /**
     * Kept as a String, so leading zeros and digit runs longer than a long can hold survive
     * unchanged.
     */
    private String bankCardNo;

    private String bankName;

    private String rwdOtherBankCard;

    private String rwdOtherBankName;

    private String detailNote;

    private String loanQuota;

    private String circleId;

    private String yearIr;

    private String bankWithhold;

    private String rwdStoreCode;

    /**
     * Text like the other amounts. No scale or percent form is enforced here.
     */
    private String serviceFeeScale;

    /**
     * @return the warrentType
     */
    public int getWarrentType() {
	return warrentType;
    }

    /**
     * @param warrentType
     *            the warrentType to set
     */
    public void setWarrentType(int warrentType) {
	this.warrentType = warrentType;
    }

    /**
     * @return the loanType
     */
    public String getLoanType() {
	return loanType;
    }

    /**
     * @param loanType
     *            the loanType to set
     */
    public void setLoanType(String loanType) {
	this.loanType = loanType;
    }

    /**
     * @return the loanTitle
     */
    public String getLoanTitle() {
	return loanTitle;
    }

    /**
     * @param loanTitle
     *            the loanTitle to set
     */
    public void setLoanTitle(String loanTitle) {
	this.loanTitle = loanTitle;
    }

    /**
     * @return the loanAmount
     */
    public String getLoanAmount() {
	return loanAmount;
    }

    /**
     * @param loanAmount
     *            the loanAmount to set
     */
    public void setLoanAmount(String loanAmount) {
	this.loanAmount = loanAmount;
    }

    /**
     * @return the theCrowd
     */
    public String getTheCrowd() {
	return theCrowd;
    }

    /**
     * @param theCrowd
     *            the theCrowd to set
     */
    public void setTheCrowd(String theCrowd) {
	this.theCrowd = theCrowd;
    }

    /**
     * @return the borrowPeriod
     */
    public String getBorrowPeriod() {
	return borrowPeriod;
    }

    /**
     * @param borrowPeriod
     *            the borrowPeriod to set
     */
    public void setBorrowPeriod(String borrowPeriod) {
	this.borrowPeriod = borrowPeriod;
    }

    /**
     * @return the poundage
     */
    public String getPoundage() {
	return poundage;
    }

    /**
     * @param poundage
     *            the poundage to set
     */
    public void setPoundage(String poundage) {
	this.poundage = poundage;
    }

    /**
     * @return the rwdApplyChannelCode
     */
    public String getRwdApplyChannelCode() {
	return rwdApplyChannelCode;
    }

    /**
     * @param rwdApplyChannelCode
     *            the rwdApplyChannelCode to set
     */
    public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
	this.rwdApplyChannelCode = rwdApplyChannelCode;
    }

    /**
     * @return the repaymentType
     */
    public String getRepaymentType() {
	return repaymentType;
    }

    /**
     * @param repaymentType
     *            the repaymentType to set
     */
    public void setRepaymentType(String repaymentType) {
	this.repaymentType = repaymentType;
    }

    /**
     * @return the borrowUse
     */
    public String getBorrowUse() {
	return borrowUse;
    }

    /**
     * @param borrowUse
     *            the borrowUse to set
     */
    public void setBorrowUse(String borrowUse) {
	this.borrowUse = borrowUse;
    }

    /**
     * @return the deficitApproval
     */
    public String getDeficitApproval() {
	return deficitApproval;
    }

    /**
     * @param deficitApproval
     *            the deficitApproval to set
     */
    public void setDeficitApproval(String deficitApproval) {
	this.deficitApproval = deficitApproval;
    }

    /**
     * @return the bankCardNo
     */
    public String getBankCardNo() {
	return bankCardNo;
    }

    /**
     * @param bankCardNo
     *            the bankCardNo to set
     */
    public void setBankCardNo(String bankCardNo) {
	this.bankCardNo = bankCardNo;
    }

    /**
     * @return the bankName
     */
    public String getBankName() {
	return bankName;
    }

    /**
     * @param bankName
     *            the bankName to set
     */
    public void setBankName(String bankName) {
	this.bankName = bankName;
    }

    /**
     * @return the rwdOtherBankCard
     */
    public String getRwdOtherBankCard() {
	return rwdOtherBankCard;
    }

    /**
     * @param rwdOtherBankCard
     *            the rwdOtherBankCard to set
     */
    public void setRwdOtherBankCard(String rwdOtherBankCard) {
	this.rwdOtherBankCard = rwdOtherBankCard;
    }

    /**
     * @return the rwdOtherBankName
     */
    public String getRwdOtherBankName() {
	return rwdOtherBankName;
    }

    /**
     * @param rwdOtherBankName
     *            the rwdOtherBankName to set
     */
    public void setRwdOtherBankName(String rwdOtherBankName) {
	this.rwdOtherBankName = rwdOtherBankName;
    }

    /**
     * @return the detailNote
     */
    public String getDetailNote() {
	return detailNote;
    }

    /**
     * @param detailNote
     *            the detailNote to set
     */
    public void setDetailNote(String detailNote) {
	this.detailNote = detailNote;
    }

    /**
     * @return the loanQuota
     */
    public String getLoanQuota() {
	return loanQuota;
    }

    /**
     * @param loanQuota
     *            the loanQuota to set
     */
    public void setLoanQuota(String loanQuota) {
	this.loanQuota = loanQuota;
    }

    /**
     * @return the circleId
     */
    public String getCircleId() {
	return circleId;
    }

    /**
     * @param circleId
     *            the circleId to set
     */
    public void setCircleId(String circleId) {
	this.circleId = circleId;
    }

    /**
     * @return the yearIr
     */
    public String getYearIr() {
	return yearIr;
    }

    /**
     * @param yearIr
     *            the yearIr to set
     */
    public void setYearIr(String yearIr) {
	this.yearIr = yearIr;
    }

    /**
     * @return the bankWithhold
     */
    public String getBankWithhold() {
	return bankWithhold;
    }

    /**
     * @param bankWithhold
     *            the bankWithhold to set
     */
    public void setBankWithhold(String bankWithhold) {
	this.bankWithhold = bankWithhold;
    }

    /**
     * @return the rwdStoreCode
     */
    public String getRwdStoreCode() {
	return rwdStoreCode;
    }

    /**
     * @param rwdStoreCode
     *            the rwdStoreCode to set
     */
    public void setRwdStoreCode(String rwdStoreCode) {
	this.rwdStoreCode = rwdStoreCode;
    }

    /**
     * @return the serviceFeeScale
     */
    public String getServiceFeeScale() {
	return serviceFeeScale;
    }

    /**
     * @param serviceFeeScale
     *            the serviceFeeScale to set
     */
    public void setServiceFeeScale(String serviceFeeScale) {
	this.serviceFeeScale = serviceFeeScale;
    }

    /**
     * Takes 21 String arguments in field order, leaving out warrentType, which stays 0. Every
     * argument is a String, so two swapped values compile and land in the wrong fields without any
     * error. Adding a field means updating this list and every call site in the same order.
     */
    public ToLoanApplyInputData(String loanType, String loanTitle,
	    String loanAmount, String theCrowd, String borrowPeriod,
	    String poundage, String rwdApplyChannelCode, String repaymentType,
	    String borrowUse, String deficitApproval, String bankCardNo,
	    String bankName, String rwdOtherBankCard, String rwdOtherBankName,
	    String detailNote, String loanQuota, String circleId,
	    String yearIr, String bankWithhold, String rwdStoreCode,
	    String serviceFeeScale) {
	super();
	this.loanType = loanType;
	this.loanTitle = loanTitle;
	this.loanAmount = loanAmount;
	this.theCrowd = theCrowd;
	this.borrowPeriod = borrowPeriod;
	this.poundage = poundage;
	this.rwdApplyChannelCode = rwdApplyChannelCode;
	this.repaymentType = repaymentType;
	this.borrowUse = borrowUse;
	this.deficitApproval = deficitApproval;
	this.bankCardNo = bankCardNo;
	this.bankName = bankName;
	this.rwdOtherBankCard = rwdOtherBankCard;
	this.rwdOtherBankName = rwdOtherBankName;
	this.detailNote = detailNote;
	this.loanQuota = loanQuota;
	this.circleId = circleId;
	this.yearIr = yearIr;
	this.bankWithhold = bankWithhold;
	this.rwdStoreCode = rwdStoreCode;
	this.serviceFeeScale = serviceFeeScale;
    }

    /**
     * Every String field starts null and warrentType starts 0. The values are filled in through
     * the setters.
     */
    public ToLoanApplyInputData() {
	super();
    }
}
