/*
 * Holds a user's nickname and email as two strings with plain accessors, without checking the
 * email's format.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

public class MembersApp {
	private String userNic;// 用户昵称
	private String email;
	public String getUserNic() {
		return userNic;
	}
	public void setUserNic(String userNic) {
		this.userNic = userNic;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
