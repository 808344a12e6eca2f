package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.Llg_Gkx_borrowPeriods;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

/** 
 * @ClassName: GeGKXBorrowOutputData 
 */
public class GeGKXBorrowOutputData{
	
	/**
	 * String borrowId 借款ID
	 */
	private String borrowId;
	
	/**
	 * String borrowPeriod 借款期限
	 */
	private String borrowPeriod;
	
	/**
	 * String coopBusiness 名称
	 */
	private String coopBusiness;
	
	/**
	 * String loanFunds 贷款金额
	 */
	private String loanFunds;
	
	/**
	 * String poundage 手续费比例及其手续费
	 */
	private String poundage;
	
	/**
	 * String name 姓名
	 */
	private String name;
	
	/**
	 * String riskLevel 风险测评等级
	 */
	private String riskLevel;
	
	/**
	 * String theCrowd 参与人群
	 */
	private String theCrowd;
	
	/**
	 * ArrayList<ExtraData> theCrowds 参与人群集合
	 */
	private ArrayList<ExtraData> theCrowds;
	
	/**
	 * String serviceFeeScale 服务费及费率
	 */
	private String serviceFeeScale;
	
	/**
	 * String yearIr 年利率
	 */
	private String yearIr;
	
	/**
	 * String advanceFeeRate 提前还款
	 */
	private String advanceFeeRate;
	
	/**
	 * String lowestQuota 最低限额
	 */
	private String lowestQuota;
	
	/**
	 * String highestQuota 最高限额
	 */
	private String highestQuota;
	
	/**
	 * ArrayList<Llg_Gkx_borrowPeriods> borrowPeriods 借款期限
	 */
	private ArrayList<Llg_Gkx_borrowPeriods> borrowPeriods;

	/**
	 * Every amount, rate and quota here is kept as a String, so no numeric format or range is
	 * enforced; any parsing happens outside this class.
	 */
	public String getAdvanceFeeRate() {
		return advanceFeeRate;
	}

	public void setAdvanceFeeRate(String advanceFeeRate) {
		this.advanceFeeRate = advanceFeeRate;
	}

	/**
	 * theCrowds holds the crowd options as a list next to the single theCrowd string. Each is set
	 * on its own and nothing keeps the two in step.
	 */
	public ArrayList<ExtraData> getTheCrowds() {
		return theCrowds;
	}

	public void setTheCrowds(ArrayList<ExtraData> theCrowds) {
		this.theCrowds = theCrowds;
	}

	/**
	 * @return borrowId
	 */
	public String getBorrowId() {
		return borrowId;
	}

	/**
	 * @param borrowId --String
	 */
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	/**
	 * @return borrowPeriod
	 */
	public String getBorrowPeriod() {
		// borrowPeriod is a single string kept apart from the borrowPeriods list, so setting one
		// leaves the other unchanged.
		return borrowPeriod;
	}

	/**
	 * @param borrowPeriod --String
	 */
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	/**
	 * @return coopBusiness
	 */
	public String getCoopBusiness() {
		return coopBusiness;
	}

	/**
	 * @param coopBusiness --String
	 */
	public void setCoopBusiness(String coopBusiness) {
		this.coopBusiness = coopBusiness;
	}

	/**
	 * @return loanFunds
	 */
	public String getLoanFunds() {
		return loanFunds;
	}

	/**
	 * @param loanFunds --String
	 */
	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}

	/**
	 * @return poundage
	 */
	public String getPoundage() {
		return poundage;
	}

	/**
	 * @param poundage --String
	 */
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name --String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return riskLevel
	 */
	public String getRiskLevel() {
		return riskLevel;
	}

	/**
	 * @param riskLevel --String
	 */
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	/**
	 * @return theCrowd
	 */
	public String getTheCrowd() {
		return theCrowd;
	}

	/**
	 * @param theCrowd --String
	 */
	public void setTheCrowd(String theCrowd) {
		this.theCrowd = theCrowd;
	}

	/**
	 * @return serviceFeeScale --String
	 */
	public String getServiceFeeScale() {
		return serviceFeeScale;
	}

	/**
	 * @param serviceFeeScale --String
	 */
	public void setServiceFeeScale(String serviceFeeScale) {
		this.serviceFeeScale = serviceFeeScale;
	}

	/**
	 * @return yearIr
	 */
	public String getYearIr() {
		return yearIr;
	}

	/**
	 * @param yearIr --String
	 */
	public void setYearIr(String yearIr) {
		this.yearIr = yearIr;
	}

	/**
	 * @return highestQuota
	 */
	public String getHighestQuota() {
		// highestQuota and lowestQuota are never compared, so a highest quota below the lowest is
		// stored as given.
		return highestQuota;
	}

	/**
	 * @param highestQuota --String
	 */
	public void setHighestQuota(String highestQuota) {
		this.highestQuota = highestQuota;
	}

	/**
	 * @return lowestQuota
	 */
	public String getLowestQuota() {
		return lowestQuota;
	}

	/**
	 * @param lowestQuota --String
	 */
	public void setLowestQuota(String lowestQuota) {
		this.lowestQuota = lowestQuota;
	}

	/**
	 * @return borrowPeriods
	 */
	public ArrayList<Llg_Gkx_borrowPeriods> getBorrowPeriods() {
		// Returns the stored list itself rather than a copy, so caller changes affect this object.
		// Returns null until setBorrowPeriods is called.
		return borrowPeriods;
	}

	/**
	 * @param borrowPeriods --ArrayList<Llg_Gkx_borrowPeriods>
	 */
	public void setBorrowPeriods(ArrayList<Llg_Gkx_borrowPeriods> borrowPeriods) {
		this.borrowPeriods = borrowPeriods;
	}
}
