/*
 * Result object for one loan's details, with every value a string. It can be filled field by field
 * after the no-argument constructor, or all at once through the eight-argument one, and toString
 * prints those eight values. Unlike the other output types here, it does not extend
 * BaseOutputData.
 */
package com.ixlavik.yasinP2P.entity.getLoanDetailInfo;

public class GetLoanDetailInfoOutputData {

    /**
     * 数     额
     */
    private String loanAmount;

    private String loanType;

    /**
     * 借款期限
     */
    private String loanTime;

    private String loanExpireTime;

    private String rangeNum;

    private String interest;

    private String currentLoanStep;

    private String serviceCharge;

    
    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getLoanExpireTime() {
        return loanExpireTime;
    }

    public void setLoanExpireTime(String loanExpireTime) {
        this.loanExpireTime = loanExpireTime;
    }

    public String getRangeNum() {
        return rangeNum;
    }

    public void setRangeNum(String rangeNum) {
        this.rangeNum = rangeNum;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCurrentLoanStep() {
        return currentLoanStep;
    }

    public void setCurrentLoanStep(String currentLoanStep) {
        this.currentLoanStep = currentLoanStep;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public GetLoanDetailInfoOutputData() {}
    /**
     * Parameter order differs from field order: currentLoanStep comes second and loanType third. A
     * call like new GetLoanDetailInfoOutputData("5000", "2", "A", ...) sets currentLoanStep to "2"
     * and loanType to "A", and swapping them still compiles because both are strings.
     */
    public GetLoanDetailInfoOutputData(String loanAmount, String currentLoanStep,
        String loanType, String loanTime, String loanExpireTime,
        String rangeNum, String interest, String serviceCharge) {
        this.loanAmount = loanAmount;
        this.loanType = loanType;
        this.loanTime = loanTime;
        this.loanExpireTime = loanExpireTime;
        this.rangeNum = rangeNum;
        this.interest = interest;
        this.currentLoanStep = currentLoanStep;
        this.serviceCharge = serviceCharge;
    }

    /**
     * Prints fields in constructor parameter order and leaves out theCrowd, so that value does not
     * appear in printed output.
     */
    @Override
    public String toString() {
        return "GetLoanDetailInfoOutputData [loanAmount=" + loanAmount
            + ", currentLoanStep=" + currentLoanStep + ", loanType=" + loanType
            + ", loanTime=" + loanTime + ", loanExpireTime=" + loanExpireTime
            + ", rangeNum=" + rangeNum + ", interest=" + interest
            + ", serviceCharge=" + serviceCharge + "]";
    }

	/**
	 * Declared after the other members and not taken by either constructor, so it is set only
	 * through setTheCrowd and stays null otherwise.
	 */
	private String theCrowd;

	public String getTheCrowd() {
		return theCrowd;
	}

	public void setTheCrowd(String theCrowd) {
		this.theCrowd = theCrowd;
	}

}
