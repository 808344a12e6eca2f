package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/** 
 * @ClassName: GetLlgALLDataInputData
 */
public class GetLlgALLDataInputData  extends BaseInputData{
	/**
	 * String coopBusinessVal 合作业务ID
	 */
	private String coopBusinessVal;
	
	/**
	 * String industryId 行业ID
	 */
	private String industryId;
	
	/**
	 * String areaCode 地区码
	 */
	private String areaCode;

	/**
	 * @return coopBusinessVal
	 */
	public String getCoopBusinessVal() {
		// All three fields start null; unlike ToGKXinputData, nothing here defaults to an empty
		// string.
		return coopBusinessVal;
	}

	/**
	 * @param coopBusinessVal --String
	 */
	public void setCoopBusinessVal(String coopBusinessVal) {
		this.coopBusinessVal = coopBusinessVal;
	}

	/**
	 * @return industryId
	 */
	public String getIndustryId() {
		return industryId;
	}

	/**
	 * @param industryId --String
	 */
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	/**
	 * @return areaCode
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * @param areaCode --String
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}	
	
}
