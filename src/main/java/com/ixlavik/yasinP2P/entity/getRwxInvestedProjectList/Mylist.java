package com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList;

/**
 * One invested-project row of fourteen String fields, all null until set. There is no constructor
 * besides the default one, so every value arrives through a setter.
 */
public class Mylist {

	/**
	 * Amount kept as text, so sums or comparisons need parsing by the caller. An empty or null
	 * value is passed through untouched.
	 */
	private String bidMoney;

	private String borrowCode;

	private String borrowId;

	private String borrowPeriod;

	private String borrowStatus;

	private String borrowTitle;

	private String contractPath;

	/**
	 * Kept as text. Nothing here compares it with planDate or checks the order of the two.
	 */
	private String lastPlanDate;

	/**
	 * Despite the name, stored as a String with no conversion to a number or time.
	 */
	private String longPicketageTime;

	private String planDate;

	private String repayTypeShowName;

	/**
	 * Stored and returned as given; no relation to yhbx is enforced here.
	 */
	private String whbx;

	private String yhbx;

	/**
	 * @return the bidMoney
	 */
	public String getBidMoney() {
		return bidMoney;
	}

	/**
	 * @param bidMoney
	 *            the bidMoney to set
	 */
	public void setBidMoney(String bidMoney) {
		this.bidMoney = bidMoney;
	}

	/**
	 * @return the borrowCode
	 */
	public String getBorrowCode() {
		return borrowCode;
	}

	/**
	 * @param borrowCode
	 *            the borrowCode to set
	 */
	public void setBorrowCode(String borrowCode) {
		this.borrowCode = borrowCode;
	}

	/**
	 * @return the borrowId
	 */
	public String getBorrowId() {
		return borrowId;
	}

	/**
	 * @param borrowId
	 *            the borrowId to set
	 */
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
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
	 * @return the borrowStatus
	 */
	public String getBorrowStatus() {
		return borrowStatus;
	}

	/**
	 * @param borrowStatus
	 *            the borrowStatus to set
	 */
	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	/**
	 * @return the borrowTitle
	 */
	public String getBorrowTitle() {
		return borrowTitle;
	}

	/**
	 * @param borrowTitle
	 *            the borrowTitle to set
	 */
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	/**
	 * @return the contractPath
	 */
	public String getContractPath() {
		return contractPath;
	}

	/**
	 * @param contractPath
	 *            the contractPath to set
	 */
	public void setContractPath(String contractPath) {
		this.contractPath = contractPath;
	}

	/**
	 * @return the lastPlanDate
	 */
	public String getLastPlanDate() {
		return lastPlanDate;
	}

	/**
	 * @param lastPlanDate
	 *            the lastPlanDate to set
	 */
	public void setLastPlanDate(String lastPlanDate) {
		this.lastPlanDate = lastPlanDate;
	}

	/**
	 * @return the longPicketageTime
	 */
	public String getLongPicketageTime() {
		return longPicketageTime;
	}

	/**
	 * @param longPicketageTime
	 *            the longPicketageTime to set
	 */
	public void setLongPicketageTime(String longPicketageTime) {
		this.longPicketageTime = longPicketageTime;
	}

	/**
	 * @return the planDate
	 */
	public String getPlanDate() {
		return planDate;
	}

	/**
	 * @param planDate
	 *            the planDate to set
	 */
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * @return the repayTypeShowName
	 */
	public String getRepayTypeShowName() {
		return repayTypeShowName;
	}

	/**
	 * @param repayTypeShowName
	 *            the repayTypeShowName to set
	 */
	public void setRepayTypeShowName(String repayTypeShowName) {
		this.repayTypeShowName = repayTypeShowName;
	}

	/**
	 * @return the whbx
	 */
	public String getWhbx() {
		return whbx;
	}

	/**
	 * @param whbx
	 *            the whbx to set
	 */
	public void setWhbx(String whbx) {
		this.whbx = whbx;
	}

	/**
	 * @return the yhbx
	 */
	public String getYhbx() {
		return yhbx;
	}

	/**
	 * @param yhbx
	 *            the yhbx to set
	 */
	public void setYhbx(String yhbx) {
		this.yhbx = yhbx;
	}

	/**
	 * Declared after the accessors of the other fields, but as an uninitialised field its position
	 * changes nothing. It is null like the rest.
	 */
	private String authenticationType;
	
	
	/**
     * @return the authenticationType
     */
    public String getAuthenticationType() {
        return authenticationType;
    }

    /**
     * @param authenticationType the authenticationType to set
     */
    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

}
