/*
 * Holds the detail of one project as plain text fields, plus the list of its participation
 * records. Every value is a String, including amounts, rates, share counts and times, so this
 * class does no parsing, range checking or cross-field consistency (for example leftBuyNum against
 * totalShare). Each field starts null, and each setter stores exactly what it is given. The
 * joinRecordList getter and setter pass the same ArrayList reference, so a caller that changes the
 * returned list changes this object's list.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import java.util.ArrayList;

public class GetRwtDetailOutputData {

	private String title;// 权益标题
	private String code;// 项目编号
	private String canJoin;// 是否可参与
	/**
	 * Kept as given; nothing here ensures it stays between zero and totalShare.
	 */
	private String leftBuyNum;// 剩余可被参与份数
	private String totalShare;// 总份数
	/**
	 * Stored as text like every amount here, so callers that compute totals with totalShare must
	 * parse both values themselves.
	 */
	private String perShareAmount;// 每份金额
	/**
	 * Nothing checks that the lowest share count is at most the highest; both are kept as
	 * received.
	 */
	private String lowestSubscribeShare;// 最低认购份数
	private String hightestSubscribeShare;// 最高可认购份数
	private String progress;// 项目进展
	private String hightestAnnualInterestRate;// 项目年化利率
	private String loyalInterestRate;// 忠诚度利率
	private String releaseTime;// 发布时间
	/**
	 * Time values are unparsed strings, so their order relative to releaseTime, joinStartTime and
	 * groupOutDateTime is not enforced by this class.
	 */
	private String lockDateTime;// 锁定时间(抢购结束时间，从发布时间到锁定时间，是等待抢购的状态)
	private String groupOutDateTime;// 项目成立时间
	private String joinStartTime;// 参与投资开始时间
	private String joinEndTime;// 参与投资截止时间
	private String term;// 投资周期
	private String redeemExpenseRatio;// 赎回费率
	private String debentureRate;// 债转系数
	/**
	 * The product described is not computed here; the field holds whatever the setter received.
	 */
	private String subsidyInterest;// 贴息（补贴）：份数乘以每份补贴数
	private String subsidyInterestRate;// 贴息率
	private String groupEndRate;// 退出原项目
	private String hasGift;// 有价券
	private String nowStatus;// 项目状态
	/**
	 * Null until set, so a missing list and an empty list are different states that readers may
	 * need to handle separately.
	 */
	private ArrayList<joinrecord> joinRecordList;// 参与投资者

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

	public String getCanJoin() {
		return canJoin;
	}

	public void setCanJoin(String canJoin) {
		this.canJoin = canJoin;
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

	public String getPerShareAmount() {
		return perShareAmount;
	}

	public void setPerShareAmount(String perShareAmount) {
		this.perShareAmount = perShareAmount;
	}

	public String getLowestSubscribeShare() {
		return lowestSubscribeShare;
	}

	public void setLowestSubscribeShare(String lowestSubscribeShare) {
		this.lowestSubscribeShare = lowestSubscribeShare;
	}

	public String getHightestSubscribeShare() {
		return hightestSubscribeShare;
	}

	public void setHightestSubscribeShare(String hightestSubscribeShare) {
		this.hightestSubscribeShare = hightestSubscribeShare;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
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

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getLockDateTime() {
		return lockDateTime;
	}

	public void setLockDateTime(String lockDateTime) {
		this.lockDateTime = lockDateTime;
	}

	public String getGroupOutDateTime() {
		return groupOutDateTime;
	}

	public void setGroupOutDateTime(String groupOutDateTime) {
		this.groupOutDateTime = groupOutDateTime;
	}

	public String getJoinStartTime() {
		return joinStartTime;
	}

	public void setJoinStartTime(String joinStartTime) {
		this.joinStartTime = joinStartTime;
	}

	public String getJoinEndTime() {
		return joinEndTime;
	}

	public void setJoinEndTime(String joinEndTime) {
		this.joinEndTime = joinEndTime;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getRedeemExpenseRatio() {
		return redeemExpenseRatio;
	}

	public void setRedeemExpenseRatio(String redeemExpenseRatio) {
		this.redeemExpenseRatio = redeemExpenseRatio;
	}

	public String getDebentureRate() {
		return debentureRate;
	}

	public void setDebentureRate(String debentureRate) {
		this.debentureRate = debentureRate;
	}

	public String getSubsidyInterest() {
		return subsidyInterest;
	}

	public void setSubsidyInterest(String subsidyInterest) {
		this.subsidyInterest = subsidyInterest;
	}

	public String getSubsidyInterestRate() {
		return subsidyInterestRate;
	}

	public void setSubsidyInterestRate(String subsidyInterestRate) {
		this.subsidyInterestRate = subsidyInterestRate;
	}

	public String getGroupEndRate() {
		return groupEndRate;
	}

	public void setGroupEndRate(String groupEndRate) {
		this.groupEndRate = groupEndRate;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<joinrecord> getJoinRecordList() {
		return joinRecordList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list appear here.
	 */
	public void setJoinRecordList(ArrayList<joinrecord> joinRecordList) {
		this.joinRecordList = joinRecordList;
	}

	public String getHasGift() {
		return hasGift;
	}

	public void setHasGift(String hasGift) {
		this.hasGift = hasGift;
	}

	public String getNowStatus() {
		return nowStatus;
	}

	public void setNowStatus(String nowStatus) {
		this.nowStatus = nowStatus;
	}

}
