/*
 * Property holder for one MyRwtListItem entry: a title, return figures before and after, a join
 * count and join money, earned income, several time values, a download flag, a group id, a
 * progress value and a list of AutomaticRepaymentAuthoritys. Every scalar is kept as a String, so
 * numbers, times and flags arrive and leave as text, and any parsing or formatting happens in
 * callers. Setters store references as given and getters return them unchanged, with null until
 * set.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

import java.util.ArrayList;

public class MyRwtListItem {

	private String title;
	/**
	 * Paired with expectedAnnualReturnAfter, but the two are independent strings and nothing here
	 * keeps them consistent or derives one from the other.
	 */
	private String expectedAnnualReturnBefore;
	private String expectedAnnualReturnAfter;
	private String joinNumber;
	private String joinMoney;
	private String earnedIncome;
	private String lockTime;
	private String timeLimit;
	private String exitTime;
	/**
	 * A flag kept as text; no value is checked, so whatever the source supplies is stored as is.
	 */
	private String isDownload;
	private String groupId;
	/**
	 * The field name is capitalised while the accessors expose it as speedOfProgress, so tools
	 * that read fields and tools that read getters see different property names.
	 */
	private String SpeedOfProgress;
	/**
	 * Despite the is prefix this is a list, not a flag; the getter returns the stored list itself,
	 * so a caller that edits it changes this item.
	 */
	private ArrayList<AutomaticRepaymentAuthoritys> isAutomaticRepaymentAuthoritys;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExpectedAnnualReturnBefore() {
		return expectedAnnualReturnBefore;
	}

	public void setExpectedAnnualReturnBefore(String expectedAnnualReturnBefore) {
		this.expectedAnnualReturnBefore = expectedAnnualReturnBefore;
	}

	public String getExpectedAnnualReturnAfter() {
		return expectedAnnualReturnAfter;
	}

	public void setExpectedAnnualReturnAfter(String expectedAnnualReturnAfter) {
		this.expectedAnnualReturnAfter = expectedAnnualReturnAfter;
	}

	public String getJoinNumber() {
		return joinNumber;
	}

	public void setJoinNumber(String joinNumber) {
		this.joinNumber = joinNumber;
	}

	public String getJoinMoney() {
		return joinMoney;
	}

	public void setJoinMoney(String joinMoney) {
		this.joinMoney = joinMoney;
	}

	public String getEarnedIncome() {
		return earnedIncome;
	}

	public void setEarnedIncome(String earnedIncome) {
		this.earnedIncome = earnedIncome;
	}

	public String getLockTime() {
		return lockTime;
	}

	public void setLockTime(String lockTime) {
		this.lockTime = lockTime;
	}

	public String getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getExitTime() {
		return exitTime;
	}

	public void setExitTime(String exitTime) {
		this.exitTime = exitTime;
	}

	public String getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSpeedOfProgress() {
		return SpeedOfProgress;
	}

	public void setSpeedOfProgress(String speedOfProgress) {
		SpeedOfProgress = speedOfProgress;
	}

	public ArrayList<AutomaticRepaymentAuthoritys> getIsAutomaticRepaymentAuthoritys() {
		return isAutomaticRepaymentAuthoritys;
	}

	public void setIsAutomaticRepaymentAuthoritys(
			ArrayList<AutomaticRepaymentAuthoritys> isAutomaticRepaymentAuthoritys) {
		this.isAutomaticRepaymentAuthoritys = isAutomaticRepaymentAuthoritys;
	}

}
