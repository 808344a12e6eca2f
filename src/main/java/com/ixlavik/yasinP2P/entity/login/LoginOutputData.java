/*
 * Login response bundling user info with version info. Each setter stores the reference it is
 * given, and each getter returns that same reference.
 */
package com.ixlavik.yasinP2P.entity.login;

/**
 * 登录出参
 */
public class LoginOutputData {

	private UserInfo userInfo;
	private VersionInfo versionInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
}
