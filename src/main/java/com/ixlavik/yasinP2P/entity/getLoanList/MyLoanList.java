/*
 * Holds one loan record for a user's own loan list: amounts invested and repaid, a status code,
 * timing, and flags that govern early, automatic and regular repayment. Every value is a String
 * with a bare getter and setter, so amounts, counts, codes and times keep whatever text the data
 * source supplies, and unset fields read as null. Nothing here parses, validates or derives a
 * value, so rules such as whether a loan can be repaid are decided by whoever reads the flags.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

public class MyLoanList {

	private String borrowCode;
	private String yearIr;
	private String loanFunds;// 借款金额
	private String bidMoney;// 投标金额
	private String borrowTitle;// 借款描述
	private String borrowPeriod;// 借款期限(期限类型：1、天标2、月标3、分期)
	private String borrowId;// 借款编号
	private String borrowPhoto;// 借款图片地址
	/**
	 * Kept as text like yhbx and yhfx. The class never derives one of these from another, so the
	 * three can disagree if the source sends inconsistent values.
	 */
	private String whbx;// 待还本息
	private String yhbx;// 已还本息
	private String yhfx;// 已还罚息
	private String yhqs;// 还款期数
	/**
	 * Compared as text, so a check for loans being repaid must match both "9" and "11", and "2"
	 * does not equal "02".
	 */
	private String status;// 状态（0：冻结；1：流标；2:投标中；3:招标中（第一次春审核）；4:招标中（复审）;
							// 5:招标中（第2次春审核） ;
							// 6:招标中（可投标）；7：满标待审，8：满标，满标复审，9：还款中（分期还款中）
							// 11：还款中（垫资还款中）； 12：初审未通过，13：复审未通过；
							// 15：第2次春审核未通过；14：已还完，20：即将发布，21:筹款中，22:等待补扑)
	private String longPublishTime;// 发布时间
	private String authenticationType;// 认证类型
	/**
	 * Holds "1" for automatic repayment and "0" otherwise, and any other text is stored unchanged
	 * because the setter checks nothing.
	 */
	private String isAutoRepay;// 自动还款标示（1自动；0不自动）
	/**
	 * A count held as text, which callers must parse before any arithmetic.
	 */
	private String canAheadRepay;// 可提前还款期数
	private String alwnAhearRepay; // 允许提前还款
	/**
	 * The sense here is inverted: "0" means repayment is allowed and "1" means it is not, the
	 * reverse of isAutoRepay, where "1" means yes.
	 */
	private String isRepay;// 是否可以还款 0 可以还款 1 不可以
	private String repayTypeShowName; // 还款类型
	/**
	 * Like longPublishTime, this is held as text, with no date parsing or format applied here.
	 */
	private String longEndTime;
	private String longPlanDate;
	private String theCrowd;
	private String canGiveup;

	public String getCanGiveup() {
		return canGiveup;
	}

	public void setCanGiveup(String canGiveup) {
		this.canGiveup = canGiveup;
	}

	public String getLongEndTime() {
		return longEndTime;
	}

	public void setLongEndTime(String longEndTime) {
		this.longEndTime = longEndTime;
	}

	public String getLongPlanDate() {
		return longPlanDate;
	}

	public void setLongPlanDate(String longPlanDate) {
		this.longPlanDate = longPlanDate;
	}

	public String getTheCrowd() {
		return theCrowd;
	}

	public void setTheCrowd(String theCrowd) {
		this.theCrowd = theCrowd;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getBidMoney() {
		return bidMoney;
	}

	public void setBidMoney(String bidMoney) {
		this.bidMoney = bidMoney;
	}

	public String getBorrowCode() {
		return borrowCode;
	}

	public void setBorrowCode(String borrowCode) {
		this.borrowCode = borrowCode;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getBorrowPhoto() {
		return borrowPhoto;
	}

	public void setBorrowPhoto(String borrowPhoto) {
		this.borrowPhoto = borrowPhoto;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getLoanFunds() {
		return loanFunds;
	}

	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}

	public String getLongPublishTime() {
		return longPublishTime;
	}

	public void setLongPublishTime(String longPublishTime) {
		this.longPublishTime = longPublishTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWhbx() {
		return whbx;
	}

	public void setWhbx(String whbx) {
		this.whbx = whbx;
	}

	public String getYearIr() {
		return yearIr;
	}

	public void setYearIr(String yearIr) {
		this.yearIr = yearIr;
	}

	public String getYhbx() {
		return yhbx;
	}

	public void setYhbx(String yhbx) {
		this.yhbx = yhbx;
	}

	public String getYhfx() {
		return yhfx;
	}

	public void setYhfx(String yhfx) {
		this.yhfx = yhfx;
	}

	public String getYhqs() {
		return yhqs;
	}

	public void setYhqs(String yhqs) {
		this.yhqs = yhqs;
	}

	public String getIsAutoRepay() {
		return isAutoRepay;
	}

	public void setIsAutoRepay(String isAutoRepay) {
		this.isAutoRepay = isAutoRepay;
	}

	public String getCanAheadRepay() {
		return canAheadRepay;
	}

	public void setCanAheadRepay(String canAheadRepay) {
		this.canAheadRepay = canAheadRepay;
	}

	public String getAlwnAhearRepay() {
		return alwnAhearRepay;
	}

	public void setAlwnAhearRepay(String alwnAhearRepay) {
		this.alwnAhearRepay = alwnAhearRepay;
	}

	public String getIsRepay() {
		return isRepay;
	}

	public void setIsRepay(String isRepay) {
		this.isRepay = isRepay;
	}

	public String getRepayTypeShowName() {
		return repayTypeShowName;
	}

	public void setRepayTypeShowName(String repayTypeShowName) {
		this.repayTypeShowName = repayTypeShowName;
	}

}
