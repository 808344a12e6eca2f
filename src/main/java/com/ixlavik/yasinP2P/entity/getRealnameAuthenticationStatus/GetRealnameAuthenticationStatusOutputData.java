/*
 * Holds six int flags for a status query, where the field comments give 0 as not done and 1 as
 * done. It can be built empty or from a status, a four-element array and a confirm status. The
 * array positions map in order onto fileItem1 through fileItem4. The setters accept any int, so
 * nothing here keeps a flag inside the 0/1 range.
 */
package com.ixlavik.yasinP2P.entity.getRealnameAuthenticationStatus;

public class GetRealnameAuthenticationStatusOutputData {
	  
	  /**
	   * 实名认证标识 0：未认证，1：已认证
	   */
	  private int realNameStatus;
	  
	  /**
	   * 绑定银行标识0：未绑定，1：以绑定
	   */
	  private int fileItem1;
	  
	  /**
	   * 绑定银行卡标识0：未绑定，1：以绑定；默认为0
	   */
	  private int fileItem2;
	  
	  /**
	   * 芝麻信用评测标识0：未绑定，1：以绑定
	   */
	  private int fileItem3;
	  
	  /**
	   * 运营商认证标识0：未绑定，1：以绑定
	   */
	  private int fileItem4;
	  
	  /**
	   * 绑定手机号标识0：未绑定，1：以绑定
	   */
	  private int confirmStatus;

	public int getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(int realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public int getFileItem1() {
		return fileItem1;
	}

	public void setFileItem1(int fileItem1) {
		this.fileItem1 = fileItem1;
	}

	public int getFileItem2() {
		return fileItem2;
	}

	public void setFileItem2(int fileItem2) {
		this.fileItem2 = fileItem2;
	}

	public int getFileItem3() {
		return fileItem3;
	}

	public void setFileItem3(int fileItem3) {
		this.fileItem3 = fileItem3;
	}

	public int getFileItem4() {
		return fileItem4;
	}

	public void setFileItem4(int fileItem4) {
		this.fileItem4 = fileItem4;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}
	

	/**
	 * The array needs at least four elements: a shorter one throws ArrayIndexOutOfBoundsException
	 * and null throws NullPointerException. Any extra elements are ignored. For example, {1,0,1,1}
	 * gives fileItem1=1, fileItem2=0, fileItem3=1 and fileItem4=1. The values are copied out, so
	 * later changes to the array do not reach this object.
	 */
	public GetRealnameAuthenticationStatusOutputData(int realNameStatus, int fileItem[], int confirmStatus) {
		super();
		this.realNameStatus = realNameStatus;
		this.fileItem1 = fileItem[0];
		this.fileItem2 = fileItem[1];
		this.fileItem3 = fileItem[2];
		this.fileItem4 = fileItem[3];
		this.confirmStatus = confirmStatus;
	}
	

	/**
	 * Every int field starts at 0, which the field comments read as the unset state.
	 */
	public GetRealnameAuthenticationStatusOutputData() {
		super();
	}

}
