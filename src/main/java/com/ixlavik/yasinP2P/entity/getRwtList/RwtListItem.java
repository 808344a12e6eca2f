/*
 * Property holder for one Rwt list entry, carrying an id, title and code, a term, share and amount
 * counts, two interest rates, progress and two flags. All values are Strings with null as the
 * unset state, and no accessor parses, checks or derives anything. Comparing leftBuyNum with
 * totalShare, for example, means parsing both in the caller.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

public class RwtListItem {

	private String id;
	private String title;
	private String code;
	private String term;
	private String leftBuyNum;
	private String totalShare;
	private String totalAmount;
	/**
	 * The spelling hightest is part of the bean property name through its accessors, so renaming
	 * the field or accessors changes that property name.
	 */
	private String hightestAnnualInterestRate;
	private String loyalInterestRate;
	private String progress;
	/**
	 * canJoin and hasGift are flags held as text, and nothing limits them to particular values.
	 */
	private String canJoin;
	private String hasGift;
	
    public String getHasGift() {
        return hasGift;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getLeftBuyNum() {
		return leftBuyNum;
	}

	public void setLeftBuyNum(String leftBuyNum) {
		this.leftBuyNum = leftBuyNum;
	}

	public String getTotalShare() {
		return totalShare;
	}

	public void setTotalShare(String totalShare) {
		this.totalShare = totalShare;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getHightestAnnualInterestRate() {
		return hightestAnnualInterestRate;
	}

	public void setHightestAnnualInterestRate(String hightestAnnualInterestRate) {
		this.hightestAnnualInterestRate = hightestAnnualInterestRate;
	}

	public String getLoyalInterestRate() {
		return loyalInterestRate;
	}

	public void setLoyalInterestRate(String loyalInterestRate) {
		this.loyalInterestRate = loyalInterestRate;
	}
	
	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getCanJoin() {
		return canJoin;
	}

	public void setCanJoin(String canJoin) {
		this.canJoin = canJoin;
	}
}
