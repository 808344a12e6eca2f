/*
 * Carries the result of a customer profile lookup as a serializable bean holding loan quota
 * limits, a credit score, rate strings and several option lists. Callers fill it either through
 * the thirteen-argument constructor or through the no-argument constructor followed by setters,
 * and read it back through the matching getters. No method checks or copies anything: the
 * constructor and setters store the references they are given, so a list the caller changes after
 * setting it is changed here too.
 */
package com.ixlavik.yasinP2P.entity.getProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取客户信息接口输出实体类
 * 
 */
public class GetProfileOutputData implements Serializable {

	/**
	 * Fixed stream version identifier; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -1733952423989613888L;

	private String descriptionStr;
	// 抵押方式
	private List<ExtraData> warrentType;

	private String url;

	// 剩余可投金额
	private double remainQuota;

	// 信用评分
	private int creditValue;

	// 可借最小金额 \ 最大金额
	private int minQuota;
	/**
	 * Both bounds are plain ints and nothing checks that minQuota is at most maxQuota; after the
	 * no-argument constructor both are 0.
	 */
	private int maxQuota;

	// 借款期限
	private List<ExtraData> period;

	// 借款手续费
	private String poundage;

	/**
	 * Nested list: each outer element is itself a list of ExtraData, unlike the flat option lists
	 * around it, and its setter and the constructor require the concrete ArrayList type.
	 */
	private ArrayList<List<ExtraData>> poundagesForXzd;

	// 借款用途
	private List<ExtraData> borrowUseage;

	// 利率
	private List<String> interst;

	// 可投资人群
	private List<ExtraData> crowd;

	// 奖励方式
	private List<ExtraData> rwdStoreCode;


	public List<ExtraData> getWarrentType() {
		return warrentType;
	}


	public void setWarrentType(List<ExtraData> warrentType) {
		this.warrentType = warrentType;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public double getRemainQuota() {
		return remainQuota;
	}


	public void setRemainQuota(double remainQuota) {
		this.remainQuota = remainQuota;
	}


	public int getCreditValue() {
		return creditValue;
	}


	public void setCreditValue(int creditValue) {
		this.creditValue = creditValue;
	}


	public int getMinQuota() {
		return minQuota;
	}


	public void setMinQuota(int minQuota) {
		this.minQuota = minQuota;
	}


	public int getMaxQuota() {
		return maxQuota;
	}


	public void setMaxQuota(int maxQuota) {
		this.maxQuota = maxQuota;
	}


	public List<ExtraData> getPeriod() {
		return period;
	}


	public void setPeriod(List<ExtraData> period) {
		this.period = period;
	}


	public String getPoundage() {
		return poundage;
	}


	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	public ArrayList<List<ExtraData>> getPoundagesForXzd() {
		return poundagesForXzd;
	}

	public void setPoundagesForXzd(
			ArrayList<List<ExtraData>> poundagesForXzd) {
		this.poundagesForXzd = poundagesForXzd;
	}

	public List<ExtraData> getBorrowUseage() {
		return borrowUseage;
	}


	public void setBorrowUseage(List<ExtraData> borrowUseage) {
		this.borrowUseage = borrowUseage;
	}


	public List<String> getInterst() {
		return interst;
	}


	public void setInterst(List<String> interst) {
		this.interst = interst;
	}


	public List<ExtraData> getCrowd() {
		return crowd;
	}


	public void setCrowd(List<ExtraData> crowd) {
		this.crowd = crowd;
	}


	public List<ExtraData> getRwdStoreCode() {
		return rwdStoreCode;
	}


	public void setRwdStoreCode(List<ExtraData> rwdStoreCode) {
		this.rwdStoreCode = rwdStoreCode;
	}


	public String getDescriptionStr() {
		return descriptionStr;
	}


	public void setDescriptionStr(String descriptionStr) {
		this.descriptionStr = descriptionStr;
	}


	/**
	 * Fills every field except warrentType, which stays null until setWarrentType is called.
	 */
	public GetProfileOutputData(String url, double remainQuota, int creditValue, int minQuota, int maxQuota, List<ExtraData> period, String poundage, ArrayList<List<ExtraData>> poundagesForXzd, List<ExtraData> borrowUseage, List<String> interst, List<ExtraData> crowd, List<ExtraData> rwdStoreCode, String descriptionStr) {
		super();
		this.url = url;
		this.remainQuota = remainQuota;
		this.creditValue = creditValue;
		this.minQuota = minQuota;
		this.maxQuota = maxQuota;
		this.period = period;
		this.poundage = poundage;
		this.poundagesForXzd = poundagesForXzd;
		this.borrowUseage = borrowUseage;
		this.interst = interst;
		this.crowd = crowd;
		this.rwdStoreCode = rwdStoreCode;
		this.descriptionStr = descriptionStr;
	}


	/**
	 * Leaves all references null and the numeric fields at zero (remainQuota 0.0), so callers must
	 * set each field they later read.
	 */
	public GetProfileOutputData() {
		super();
	}
}
