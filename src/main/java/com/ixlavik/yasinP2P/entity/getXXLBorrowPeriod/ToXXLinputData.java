/*
 * Carries one loan application on top of the fields inherited from BaseInputData. It holds title,
 * amount, visible audience, period, fee, channel and store codes, repayment method, loan use,
 * daily rate and a short description, all as strings. Every accessor stores and returns its value
 * unchanged, with no validation, so required fields and number formats must be enforced by whoever
 * fills or reads it.
 */
package com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 提交借款申请 提交数据
 */
public class ToXXLinputData extends BaseInputData {
    private String loanTitle; // 借款标题
    /**
     * The amount is a string, so text such as "1000.50" and "abc" are both accepted here; parsing
     * and range checks happen elsewhere, if at all.
     */
    private String loanAmount; // 借款金额
    /**
     * These fields share their names with the option lists in GetXXLBorrowOutputData, but each
     * here holds a single string rather than a list.
     */
    private String openCrowd; // 可见人群
    private String borrowPeriod; // 借款周期
    private String poundage; // 借款手续费
    /**
     * Channel and store are plain code strings; nothing here checks them against any known set.
     */
    private String rwdApplyChannelCode; // 申请借款渠道
    private String rwdStoreCode; // 申请门店
    private String repaymentType; // 还款方式
    private String borrowUse; // 借款用途
    /**
     * The rate is text, so the same value written as "0.05" and ".05" are different strings to any
     * comparison.
     */
    private String interestPerDay;// 预期利率/日率
    private String loanDetailInfo;// 借款简介

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getOpenCrowd() {
        return openCrowd;
    }

    public void setOpenCrowd(String openCrowd) {
        this.openCrowd = openCrowd;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getRwdApplyChannelCode() {
        return rwdApplyChannelCode;
    }

    public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
        this.rwdApplyChannelCode = rwdApplyChannelCode;
    }

    public String getRwdStoreCode() {
        return rwdStoreCode;
    }

    public void setRwdStoreCode(String rwdStoreCode) {
        this.rwdStoreCode = rwdStoreCode;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getBorrowUse() {
        return borrowUse;
    }

    public void setBorrowUse(String borrowUse) {
        this.borrowUse = borrowUse;
    }

    public String getInterestPerDay() {
        return interestPerDay;
    }

    public void setInterestPerDay(String interestPerDay) {
        this.interestPerDay = interestPerDay;
    }

    public String getLoanDetailInfo() {
        return loanDetailInfo;
    }

    public void setLoanDetailInfo(String loanDetailInfo) {
        this.loanDetailInfo = loanDetailInfo;
    }

}
