package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

/** 
 * @ClassName: GkxAllDataExtra
 */
public class GkxAllDataExtra {
	/**
	 * String dictionaryCode 城市代码
	 */
	private String dictionaryCode;
	
	/**
	 * String dictionaryShowname	城市名称
	 */
	private String dictionaryShowname;
	
	/**
	 * String serviceFeeVal 城市服务费费率
	 */
	private String serviceFeeVal;
	
	/**
	 * String monthRate	城市月费率
	 */
	private String monthRate;
	
	/**
	 * String poundage 城市手续费比例
	 */
	private String poundage;
	
	/**
	 * String lowestQuota	最低限额
	 */
	private String lowestQuota;
	
	/**
	 * String highestQuota	最高限额
	 */
	private String highestQuota;
	
	/**
	 * String advanceFeeRate 提前还款费
	 */
	private String advanceFeeRate;

	/**
	 * @return dictionaryCode
	 */
	public String getDictionaryCode() {
		// One entry of the data list carried by GetGkxAllDataOutputData.
		return dictionaryCode;
	}

	/**
	 * @param dictionaryCode --String
	 */
	public void setDictionaryCode(String dictionaryCode) {
		this.dictionaryCode = dictionaryCode;
	}

	/**
	 * @return dictionaryShowname
	 */
	public String getDictionaryShowname() {
		return dictionaryShowname;
	}

	/**
	 * @param dictionaryShowname --String
	 */
	public void setDictionaryShowname(String dictionaryShowname) {
		this.dictionaryShowname = dictionaryShowname;
	}

	/**
	 * @return serviceFeeVal
	 */
	public String getServiceFeeVal() {
		// Rates, fees and quotas are kept as raw strings, so no numeric check or range applies
		// here; callers must parse them.
		return serviceFeeVal;
	}

	/**
	 * @param serviceFeeVal --String
	 */
	public void setServiceFeeVal(String serviceFeeVal) {
		this.serviceFeeVal = serviceFeeVal;
	}

	/**
	 * @return monthRate
	 */
	public String getMonthRate() {
		return monthRate;
	}

	/**
	 * @param monthRate --String
	 */
	public void setMonthRate(String monthRate) {
		this.monthRate = monthRate;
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
	 * @return highestQuota
	 */
	public String getHighestQuota() {
		// Never compared with lowestQuota, so the pair is stored exactly as given.
		return highestQuota;
	}

	/**
	 * @param highestQuota --String
	 */
	public void setHighestQuota(String highestQuota) {
		this.highestQuota = highestQuota;
	}

	/**
	 * @return advanceFeeRate
	 */
	public String getAdvanceFeeRate() {
		return advanceFeeRate;
	}

	/**
	 * @param advanceFeeRate --String
	 */
	public void setAdvanceFeeRate(String advanceFeeRate) {
		this.advanceFeeRate = advanceFeeRate;
	}	
	
}
