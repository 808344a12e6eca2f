/*
 * Base for request parameter objects: its constructor reads the user and device fields from the
 * GlobalState singleton, and subclasses add call-specific fields. The values are read once at
 * construction, so later changes in GlobalState, such as a new user ID, reach an existing object
 * only through its setters or a fresh instance.
 */
package com.ixlavik.yasinP2P.entity;

import com.ixlavik.base.GlobalState;

import java.io.Serializable;

/**
 * 所有接口入参的基类：公共参数（与U.Usual()相同）及分页参数，取值来自GlobalState
 */
public class BaseInputData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -4517306375245216183L;
	private String userID;// 用户ID
	private String osVersion;// 操作系统版本号
	private String deviceID;// 设备ID
	private String appVersion;// 软件版本编号
	private String deviceType;// 设备类型
	/**
	 * pageNo and pageSize are not set by the constructor and stay 0 until a caller sets them.
	 */
	private int pageNo;// 页数
	private int pageSize;// 页量

	/**
	 * Every subclass here has no constructor of its own, so this runs for each of them, and
	 * GlobalState must already be usable when any request object is built.
	 */
	public BaseInputData() {
		GlobalState globalState = GlobalState.getInstance();
		userID = globalState.getUserID();
		osVersion = globalState.getOsVersion();
		deviceID = globalState.getDeviceID();
		appVersion = globalState.getAppVersion();
		deviceType = globalState.getDeviceType();
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
