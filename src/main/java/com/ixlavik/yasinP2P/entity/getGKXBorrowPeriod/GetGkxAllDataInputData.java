package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/** 
 * @ClassName: GetGkxAllDataInputData
 */
public class GetGkxAllDataInputData extends BaseInputData{
	
	/**
	 * Fixed serialization id. Changing it breaks deserialization of instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -8680604537140048144L;

	/**
	 *  String coopBusinessVal	业务选择
	 */
	private String coopBusinessVal;
		
	/**
	 *  String theCrowdVal 参与人群
	 */
	private String theCrowdVal;

	/**
	 * @return coopBusinessVal
	 */
	public String getCoopBusinessVal() {
		// Returns null until set, as no field here has a default.
		return coopBusinessVal;
	}

	/**
	 * @param coopBusinessVal --String
	 */
	public void setCoopBusinessVal(String coopBusinessVal) {
		this.coopBusinessVal = coopBusinessVal;
	}

	/**
	 * @return theCrowdVal
	 */
	public String getTheCrowdVal() {
		return theCrowdVal;
	}

	/**
	 * @param theCrowdVal --String
	 */
	public void setTheCrowdVal(String theCrowdVal) {
		this.theCrowdVal = theCrowdVal;
	}
		
}
