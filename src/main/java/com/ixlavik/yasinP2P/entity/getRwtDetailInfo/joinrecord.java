/*
 * Holds one participant's record for a project as text: userNic, time, share count, money amount
 * and status. All fields start null and are set without checks.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

public class joinrecord {
	
	private String userNic;
	private String joinTime; //参与时间
	private String joinNumber;//参与份数
	private String joinMoney;//参与金额
	/**
	 * Free text; nothing here limits it to the three states listed.
	 */
	private String status;//参与人的状态（成功，抢购失败，排队中）
	public String getUserNic() {
		return userNic;
	}
	public void setUserNic(String userNic) {
		this.userNic = userNic;
	}
	public String getJoinTime() {
		return joinTime;
	}
	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}
	public String getJoinNumber() {
		return joinNumber;
	}
	public void setJoinNumber(String joinNumber) {
		this.joinNumber = joinNumber;
	}
	public String getJoinMoney() {
		return joinMoney;
	}
	public void setJoinMoney(String joinMoney) {
		this.joinMoney = joinMoney;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}



}
