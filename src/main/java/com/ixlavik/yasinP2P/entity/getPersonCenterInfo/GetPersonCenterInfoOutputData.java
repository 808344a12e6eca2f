/*
 * Response for the personal-centre information call. It carries the user's ids, name, picture,
 * department and level, the assigned manager's details, and real-name status. Three fields start
 * with defaults instead of null, so a new object reports "-1" for the payment id and empty strings
 * for real name and id card number. The ten-argument constructor fills the user and manager fields
 * but not realName, idCardNo or the authentication flag, which keep their defaults.
 */
package com.ixlavik.yasinP2P.entity.getPersonCenterInfo;

/**
 * 个人中心信息接口出参
 */
public class GetPersonCenterInfoOutputData {
	/**
	 * "-1" is what readers see when nothing sets this; the ten-argument constructor overwrites it
	 * with its first argument, even when that argument is null.
	 */
	private String yeepayUserID = "-1"; // 易宝支付id
	private String realName = ""; // 真实姓名
	private String idCardNo = ""; // 身份证号
	private String userID;
	private String username;
	private String userImageUrl;
	private String userDepartment;
	private String userLevel;
	private String userManagerName;
	private String userManagerImageUrl;
	private String userManagerNo;
	private String userManagerPhoneNo;
	/**
	 * Text rather than a boolean, and null by default, unlike realName and idCardNo above, so
	 * readers must handle null here.
	 */
	private String isCarryOutRealNameAuthentication; // 是否进行实名认证
	public GetPersonCenterInfoOutputData() {
	}

	/**
	 * All ten parameters are strings matched by position. A swapped pair such as userManagerNo and
	 * userManagerPhoneNo compiles and stores each value in the wrong field.
	 */
	public GetPersonCenterInfoOutputData(String yeepayUserID, String userID,
			String username, String userImageUrl, String userDepartment,
			String userLevel, String userManagerName,
			String userManagerImageUrl, String userManagerNo,
			String userManagerPhoneNo) {
		this.yeepayUserID = yeepayUserID;
		this.userID = userID;
		this.username = username;
		this.userImageUrl = userImageUrl;
		this.userDepartment = userDepartment;
		this.userLevel = userLevel;
		this.userManagerName = userManagerName;
		this.userManagerImageUrl = userManagerImageUrl;
		this.userManagerNo = userManagerNo;
		this.userManagerPhoneNo = userManagerPhoneNo;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserDepartment() {
		return userDepartment;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public String getUserManagerImageUrl() {
		return userManagerImageUrl;
	}

	public String getUserManagerName() {
		return userManagerName;
	}

	public String getUserManagerNo() {
		return userManagerNo;
	}

	public String getUserManagerPhoneNo() {
		return userManagerPhoneNo;
	}

	public String getUsername() {
		return username;
	}

	public String getYeepayUserID() {
		return yeepayUserID;
	}

	public void setUserDepartment(String userDepartment) {
		this.userDepartment = userDepartment;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserManagerImageUrl(String userManagerImageUrl) {
		this.userManagerImageUrl = userManagerImageUrl;
	}

	public void setUserManagerName(String userManagerName) {
		this.userManagerName = userManagerName;
	}

	public void setUserManagerNo(String userManagerNo) {
		this.userManagerNo = userManagerNo;
	}

	public void setUserManagerPhoneNo(String userManagerPhoneNo) {
		this.userManagerPhoneNo = userManagerPhoneNo;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setYeepayUserID(String yeepayUserID) {
		this.yeepayUserID = yeepayUserID;
	}

	public String getIsCarryOutRealNameAuthentication() {
		return isCarryOutRealNameAuthentication;
	}

	public void setIsCarryOutRealNameAuthentication(
			String isCarryOutRealNameAuthentication) {
		this.isCarryOutRealNameAuthentication = isCarryOutRealNameAuthentication;
	}

}
