/*
 * Groups a user's profile as flat strings: ids and contact details, real-name and email status,
 * member and invite codes, the assigned manager's name, phone, picture and number, department,
 * level and yeepayUserID. It has only getters and setters with no logic. Every field is null until
 * set, and status fields carry whatever text the caller supplies.
 */
package com.ixlavik.yasinP2P.entity.login;

/**
 * 用户信息
 */
public class UserInfo {
	private String userID;// 用户ID
	private String username; // 用户姓名
	private String userPhoneNo; // 用户电话号码
	private String userImageUrl; // 用户头像地址
	/**
	 * Status is kept as text, not as a boolean, and the class defines no allowed values, so any
	 * comparison must match the exact strings that producers use.
	 */
	private String realnameStatus; // 用户实名状态
	private String memberCode; // 会员号
	private String inviteCode; // 我的邀请码
	/**
	 * The four userManager fields describe a second person tied to this user; they are set
	 * independently, so any of them may be null while others are filled.
	 */
	private String userManagerName; // 客户经理姓名
	private String userManagerPhoneNo; // 客户经理电话
	private String userManagerImageUrl; // 客户经理头像地址
	/**
	 * Like realnameStatus, the email state is a free-form string, and null means it was never set.
	 */
	private String emailEffective; // 邮箱激活状态
	private String userEmail; // 用户的邮箱地址
	private String yeepayUserID; // 用户易宝账号
	private String userDepartment; // 信贷经理部
	private String userManagerNo;  // 用户客户经理编号
	private String userLevel;  // 用户等级
	
	
	
	
	/**
	 * The accessors are ordered differently from the fields; each pair matches its field by name
	 * only, so a renamed field needs both of its accessors renamed too.
	 */
	public String getUserManagerName() {
		return userManagerName;
	}

	public void setUserManagerName(String userManagerName) {
		this.userManagerName = userManagerName;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public String getUserPhoneNo() {
		return userPhoneNo;
	}

	public void setUserPhoneNo(String userPhoneNo) {
		this.userPhoneNo = userPhoneNo;
	}

	public String getUserManagerNo() {
		return userManagerNo;
	}

	public void setUserManagerNo(String userManagerNo) {
		this.userManagerNo = userManagerNo;
	}

	public String getYeepayUserID() {
		return yeepayUserID;
	}

	public void setYeepayUserID(String yeepayUserID) {
		this.yeepayUserID = yeepayUserID;
	}

	public String getEmailEffective() {
		return emailEffective;
	}

	public void setEmailEffective(String emailEffective) {
		this.emailEffective = emailEffective;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserManagerPhoneNo() {
		return userManagerPhoneNo;
	}

	public void setUserManagerPhoneNo(String userManagerPhoneNo) {
		this.userManagerPhoneNo = userManagerPhoneNo;
	}

	public String getUserManagerImageUrl() {
		return userManagerImageUrl;
	}

	public void setUserManagerImageUrl(String userManagerImageUrl) {
		this.userManagerImageUrl = userManagerImageUrl;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserDepartment() {
		return userDepartment;
	}

	public void setUserDepartment(String userDepartment) {
		this.userDepartment = userDepartment;
	}

	public String getRealnameStatus() {
		return realnameStatus;
	}

	public void setRealnameStatus(String realnameStatus) {
		this.realnameStatus = realnameStatus;
	}
	
	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	
}
