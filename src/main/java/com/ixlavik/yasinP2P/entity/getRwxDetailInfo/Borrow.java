/*
 * Property holder for one borrow record: an id, loan funds, use, crowd fields, yearly and monthly
 * rates, progress, save time, period, a minimum bid amount, a photo, status and repay flags, a
 * title, repayment and rate types, a detail note and a warrant type. Every field is a String that
 * stays null until set. The class performs no conversion, so amounts, rates and times reach
 * callers exactly as stored.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class Borrow {

    private String id;
    /**
     * The amount is kept as text with no numeric check, so parsing and rounding are left to
     * callers.
     */
    private String loanFunds;
    private String borrowUse;
    private String theCrowd;
    /**
     * Stored alongside theCrowdName; the two are set separately and nothing ties one to the other.
     */
    private String yearIr;
    /**
     * Paired with monthIr further down; both are independent text values and neither is derived
     * from the other here, so a caller that sets one must set the other itself.
     */
    private String borrowProgress;
    private String saveTime;
    private String borrowPeriod;
    /**
     * A text value with no range check; a caller comparing a bid against it must parse both
     * values.
     */
    private String lowerBidMoney;
    private String bidbs;
    private String borrowPhoto;
    /**
     * status and isRepay are separate text fields, and no rule here keeps them in step.
     */
    private String status;
    private String isRepay;
    private String borrowTitle;
    private String repaymentType;
    private String irType;
    private String detailNote;
    /**
     * Spelled warrent in both the field and its accessors, which fixes the bean property name as
     * warrentType.
     */
    private String warrentType;
    private String theCrowdName;
    private String monthIr;

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getIrType() {
        return irType;
    }

    public void setIrType(String irType) {
        this.irType = irType;
    }

    public String getIsRepay() {
        return isRepay;
    }

    public void setIsRepay(String isRepay) {
        this.isRepay = isRepay;
    }

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYearIr() {
        return yearIr;
    }

    public void setYearIr(String yearIr) {
        this.yearIr = yearIr;
    }

    public String getBorrowUse() {
        return borrowUse;
    }

    public void setBorrowUse(String borrowUse) {
        this.borrowUse = borrowUse;
    }

    public String getDetailNote() {
        return detailNote;
    }

    public void setDetailNote(String detailNote) {
        this.detailNote = detailNote;
    }

    public String getBidbs() {
        return bidbs;
    }

    public void setBidbs(String bidbs) {
        this.bidbs = bidbs;
    }

    public String getBorrowPhoto() {
        return borrowPhoto;
    }

    public void setBorrowPhoto(String borrowPhoto) {
        this.borrowPhoto = borrowPhoto;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheCrowd() {
        return theCrowd;
    }

    public void setTheCrowd(String theCrowd) {
        this.theCrowd = theCrowd;
    }

    public String getLoanFunds() {
        return loanFunds;
    }

    public void setLoanFunds(String loanFunds) {
        this.loanFunds = loanFunds;
    }

    public String getBorrowProgress() {
        return borrowProgress;
    }

    public void setBorrowProgress(String borrowProgress) {
        this.borrowProgress = borrowProgress;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getLowerBidMoney() {
        return lowerBidMoney;
    }

    public void setLowerBidMoney(String lowerBidMoney) {
        this.lowerBidMoney = lowerBidMoney;
    }

    public String getWarrentType() {
        return warrentType;
    }

    public void setWarrentType(String warrentType) {
        this.warrentType = warrentType;
    }

    public String getTheCrowdName() {
        return theCrowdName;
    }

    public void setTheCrowdName(String theCrowdName) {
        this.theCrowdName = theCrowdName;
    }

    public String getMonthIr() {
        return monthIr;
    }

    public void setMonthIr(String monthIr) {
        this.monthIr = monthIr;
    }
}
