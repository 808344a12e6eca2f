/*
 * Carries one detailed record as nineteen String fields plus two lists and one nested BorrowInfo,
 * all with plain getters and setters and no logic. Every value, including counts, rates and
 * amounts, is held as text, so any arithmetic or comparison must parse it first. Lists and the
 * nested object are stored and returned by reference. No constructor is declared, so each field
 * stays null until set.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

import java.util.ArrayList;

public class GetRwzDetailInfoOutputData {

	private String age;// 年龄
	private ArrayList<AuthInfoList> authInfoList;// 认证信息
	private BorrowInfo borrowInfo;// 借款人详细信息
	/**
	 * The element type is DebentureList; BebentureList has the same fields but is not what this
	 * list holds.
	 */
	private ArrayList<DebentureList> debentureList;// 债权列表信息

	/**
	 * A bare String like provinceList below; nothing here fixes its format.
	 */
	private String economicNature;
	/**
	 * Held as one String, unlike the structured borrowInfo, so nothing here splits it into parts.
	 */
	private String enterPriseMemberDetail;// 企业投资信息
	private String operation;// 转让人数、经营状况

	private String paymentOptions;// 还款方式
	private String projectName;// 项目名称
	/**
	 * Typed as a single String, not a collection, so callers receive it whole.
	 */
	private String provinceList;
	/**
	 * remainCount and the other count fields are Strings, so comparing them as text puts "10"
	 * before "9"; parse them to numbers first.
	 */
	private String remainCount;// 剩余份数
	private String remainRange;// 转让剩余范围

	private String status;// 项目状态
	private String transactionsCount;// 认购人数

	private String transactionsFullCount;// 满标人数
	private String transferAmount;// 转让金额

	/**
	 * Nothing here derives transferPrice from transferAmount or transferCoefficient; each of these
	 * fields is set on its own.
	 */
	private String transferCoefficient;// 转让系数
	private String transferPrice;// 预计转让价格
	private String transferRate;// 转让利率
	private String transferTotal;// 转让总数
	private String unRecivPrincipal;// 未收本息
	private String yearRates;// 年利率
	/**
	 * @return the debentureList
	 */
	public ArrayList<DebentureList> getDebentureList() {
		// Returns the stored list itself, so adding or removing items through it changes this
		// object's contents.
		return debentureList;
	}

	/**
	 * @param debentureList
	 *            the debentureList to set
	 */
	public void setDebentureList(ArrayList<DebentureList> debentureList) {
		// Keeps the caller's list without copying; later changes to that list show here, and
		// passing null clears the field.
		this.debentureList = debentureList;
	}

	/**
	 * @return the authInfoList
	 */
	public ArrayList<AuthInfoList> getAuthInfoList() {
		return authInfoList;
	}

	/**
	 * @param authInfoList
	 *            the authInfoList to set
	 */
	public void setAuthInfoList(ArrayList<AuthInfoList> authInfoList) {
		this.authInfoList = authInfoList;
	}

	/**
	 * @return the borrowInfo
	 */
	public BorrowInfo getBorrowInfo() {
		// Returns the same BorrowInfo instance, so changing its member details through this
		// reference changes this record.
		return borrowInfo;
	}

	/**
	 * @param borrowInfo
	 *            the borrowInfo to set
	 */
	public void setBorrowInfo(BorrowInfo borrowInfo) {
		this.borrowInfo = borrowInfo;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName
	 *            the projectName to set
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * @return the transferRate
	 */
	public String getTransferRate() {
		return transferRate;
	}

	/**
	 * @param transferRate
	 *            the transferRate to set
	 */
	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
	}

	/**
	 * @return the yearRates
	 */
	public String getYearRates() {
		return yearRates;
	}

	/**
	 * Stored as given; nothing here converts a percentage or checks its range, and transferRate is
	 * treated the same way.
	 */
	public void setYearRates(String yearRates) {
		this.yearRates = yearRates;
	}

	public String getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPaymentOptions() {
		return paymentOptions;
	}

	public void setPaymentOptions(String paymentOptions) {
		this.paymentOptions = paymentOptions;
	}

	public String getTransferTotal() {
		return transferTotal;
	}

	public void setTransferTotal(String transferTotal) {
		this.transferTotal = transferTotal;
	}

	public String getUnRecivPrincipal() {
		return unRecivPrincipal;
	}

	public void setUnRecivPrincipal(String unRecivPrincipal) {
		this.unRecivPrincipal = unRecivPrincipal;
	}

	public String getRemainRange() {
		return remainRange;
	}

	public void setRemainRange(String remainRange) {
		this.remainRange = remainRange;
	}

	public String getTransactionsCount() {
		return transactionsCount;
	}

	public void setTransactionsCount(String transactionsCount) {
		this.transactionsCount = transactionsCount;
	}

	public String getTransferCoefficient() {
		return transferCoefficient;
	}

	public void setTransferCoefficient(String transferCoefficient) {
		this.transferCoefficient = transferCoefficient;
	}

	public String getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(String remainCount) {
		this.remainCount = remainCount;
	}

	public String getTransactionsFullCount() {
		return transactionsFullCount;
	}

	public void setTransactionsFullCount(String transactionsFullCount) {
		this.transactionsFullCount = transactionsFullCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransferPrice() {
		return transferPrice;
	}

	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getEnterPriseMemberDetail() {
		return enterPriseMemberDetail;
	}

	public void setEnterPriseMemberDetail(String enterPriseMemberDetail) {
		this.enterPriseMemberDetail = enterPriseMemberDetail;
	}

	public String getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(String provinceList) {
		this.provinceList = provinceList;
	}

	public String getEconomicNature() {
		return economicNature;
	}

	public void setEconomicNature(String economicNature) {
		this.economicNature = economicNature;
	}
}
