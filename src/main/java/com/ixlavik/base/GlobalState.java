package com.ixlavik.base;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.utils.OsUtils;
import com.ixlavik.utils.PreferencesUtils;

/**
 * 客户端全局状态
 */
public class GlobalState {

	private final String appVersion;// 版本编号
	/**
	 * Captured once when the instance is built. It holds whatever AppContext had then, which is
	 * null if setContext had not yet run.
	 */
	private final Context context = AppContext.INSTANCE.getContext();// 上下文对象
	private final String deviceID;// 设备ID
    private final String deviceType;// 设备类型
	private String docSubmitStatus;// 账户金融状态
	private static GlobalState instance = null;
	private final String osVersion;// 操作系统版本号
	private String realnameStatus;// 实名认证状态
	private String userID = "-1";// 用户ID
	private String userPhoneNo;// 用户电话
	private String versionCode;// 服务器版本编号
	private String userEmail;
	private String inviteCode;
	private String memberCode;
	private String policy;

	private String yeepayUserID;// 易宝ID

	/**
	 * 构造器初始化全局变量
	 */
	public GlobalState() {
		// "-1" marks "no user". getYeepayUserID turns it, or an empty value, into null.
		this.yeepayUserID = "-1";
		this.realnameStatus = "0";
		this.docSubmitStatus = "100";
		this.userID = "-1";
		this.deviceID = OsUtils.getAndroidID(context);
		this.osVersion = OsUtils.getOsVersion();

		// 切勿修改此处的值
		this.deviceType = "2";
		// Turns the integer version code into a String, for example 12 becomes "12".
		this.appVersion = "" + OsUtils.getVersionCode(context);

		this.userPhoneNo = "";
		this.versionCode = "";
		this.userEmail = "";
		this.inviteCode = "";
		this.memberCode = "";
		this.policy = "";
	}

	// 返回单例对象
	/**
	 * 返回全局实例的单例对象
	 * 
	 * @return 全局实例的单例对象
	 */
	public static GlobalState getInstance() {
		if (instance == null) {
			instance = new GlobalState();
		} 
		return instance;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	// 获取邀请人代码
	/**
	 * 获取 邀请人代码
	 * 
	 * @return 邀请人代码
	 */
	public String getInviteCode() {
		// Like the other getters, this reads preferences first. The field is only the fallback, so
		// a value stored by the setter survives a restart.
		return getValue("inviteCode", inviteCode);
	}

	// 设置邀请人代码
	/**
	 * 设置邀请人的代码
	 * 
	 * @param inviteCode
	 *            欲设置的邀请人的代码
	 */
	public void setInviteCode(String inviteCode) {
		// Setters update the field and write to preferences, keeping both in step.
		this.inviteCode = inviteCode;
		setValue("inviteCode", inviteCode);
	}

	// 获取会员账号
	/**
	 * 获取 会员账号
	 * 
	 * @return 会员账号
	 */
	public String getMemberCode() {
		return getValue("memberCode", memberCode);
	}

	// 设置会员账号
	/**
	 * 设置会员账号
	 * 
	 * @param memberCode
	 *            欲设置的会员账号
	 */
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
		setValue("memberCode", memberCode);
	}

	// 获取用户电话
	/**
	 * 获取 用户电话
	 * 
	 * @return 用户电话
	 */
	public String getUserPhoneNo() {
		return getValue("userPhoneNo", userPhoneNo);
	}

	// 设置用户电话
	/**
	 * 设置用户电话
	 * 
	 * @param userPhoneNo
	 *            欲设置的用户电话
	 */
	public void setUserPhoneNo(String userPhoneNo) {
		this.userPhoneNo = userPhoneNo;
		setValue("userPhoneNo", userPhoneNo);
	}

	// 获取服务器版本编号
	/**
	 * 获取 服务器版本编号
	 * 
	 * @return 服务器版本编号
	 */
	public String getVersionCode() {
		return getValue("versionCode", versionCode);
	}

	// 设置服务器版本编号
	/**
	 * 设置服务器版本编号
	 * 
	 * @param versionCode
	 *            欲设置的服务器版本编号
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
		setValue("versionCode", versionCode);
	}

	// 获取软件版本编号
	/**
	 * 获取 软件版本编号
	 * 
	 * @return 软件版本编号
	 */
	public String getAppVersion() {
		return getValue("appVersion", appVersion);
	}

	// 获取设备ID
	/**
	 * 获取 设备ID
	 * 
	 * @return 设备ID
	 */
	public String getDeviceID() {
		return getValue("deviceID", deviceID);
	}

	/**
	 * 获取 设备类型
	 * 
	 * @return 设备类型
	 */
	public String getDeviceType() {
		// The only getter that bypasses preferences and always returns the constant.
		return deviceType;
	}

	// 获取账户金融状态
	/**
	 *  获取 账户金融状态
	 * @return 账户金融状态
	 */
	public String getDocSubmitStatus() {
		// An empty stored value is reported as null rather than "", so callers test for null only.
		String result = getValue("docSubmitStatus", docSubmitStatus);
		if (TextUtils.isEmpty(result)) {
			result = null;
		}
		return result;
	}

	// 获取操作系统版本号
	/**
	 *  获取 操作系统版本号
	 * @return 操作系统版本号
	 */
	public String getOsVersion() {
		return getValue("osVersion", osVersion);
	}

	// 获取实名认证状态
	/**
	 * 获取 实名认证状态
	 * 
	 * @return 实名认证状态
	 */
	public String getRealnameStatus() {
		String result = getValue("realnameStatus", realnameStatus);
		if (TextUtils.isEmpty(result)) {
			result = null;
		}
		return result;
	}

	// 获取用户ID
	/**
	 * 获取 用户ID
	 * 
	 * @return 用户ID
	 */
	public String getUserID() {
		return getValue("userID", userID);
	}

	// 根据Key获取存储的值
	/**
	 * 根据Key获取存储的值
	 * 
	 * @param key
	 *            文件存储的键值
	 * @param defaultValue
	 *            默认值
	 * @return 存储的值
	 */
	private String getValue(String key, String defaultValue) {
		// defaultValue is what comes back when nothing is stored under key; the result is
		// converted with toString.
		String result = PreferencesUtils.getValue(key, defaultValue).toString();
		return result;
	}

	// 获取存储在易宝中的用户ID
	/**
	 * 获取存储在易宝中的用户ID
	 * 
	 * @return 用户ID
	 */
	public String getYeepayUserID() {
		String result = getValue("yeepayUserID", yeepayUserID);
		// Both an empty value and the "-1" sentinel map to null.
		if (TextUtils.isEmpty(result) || "-1".equals(result)) {
			result = null;
		}
		return result;
	}

	public void setDeviceID(String deviceID) {
		setValue("deviceID", deviceID);
	}

	// 设置账户金融状态
	/**
	 * 设置账户金融状态
	 * 
	 * @param docSubmitStatus
	 *            欲设置的账户金融状态
	 */
	public void setDocSubmitStatus(String docSubmitStatus) {
		this.docSubmitStatus = docSubmitStatus;
		setValue("docSubmitStatus", docSubmitStatus);
	}
 
	public void setLoginname(String loginname) {
		// Written to preferences only; this class keeps no field or getter for it.
		setValue("loginname", loginname);
	}

	// 设置实名认证状态
	/**
	 * 设置实名认证状态
	 * 
	 * @param realnameStatus
	 *            欲设置的实名认证状态
	 */
	public void setRealnameStatus(String realnameStatus) {
		this.realnameStatus = realnameStatus;
		setValue("realnameStatus", realnameStatus);
	}

	public void setUserID(String userID) {
		this.userID = userID;
		setValue("userID", userID);
	}

	private void setValue(String key, String value) {
		PreferencesUtils.putValue(key, value);
	}

	// 设置用易宝中的用户ID
	/**
	 * 设置用易宝中的用户ID
	 * 
	 * @param yeepayUserID
	 *            欲设置的用户ID
	 */
	public void setYeepayUserID(String yeepayUserID) {
		this.yeepayUserID = yeepayUserID;
		setValue("yeepayUserID", yeepayUserID);
	}
}
