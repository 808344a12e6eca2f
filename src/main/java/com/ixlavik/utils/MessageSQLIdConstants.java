/*
 * Holds the string ids "1" to "8" for kinds of database messages, one id per constant. The values
 * are distinct and should stay so when ids are added.
 */
package com.ixlavik.utils;

/**
 * 数据库消息ID常量
 * 
 */
public class MessageSQLIdConstants {

	// 用户信息
	public static final String DB_MESSAGE_USERINFO = "1";
	// userFunctionManageSearchResultInfo /用户预约管理
	public static final String DB_MESSAGE_FUNCTIONPOWER = "2";
	// 素材下载的id
	public static final String DB_MESSAGE_FILEINFO = "3";
	// baseConfigureInfo
	public static final String DB_MESSAGE_CONFIGUREINFO = "4";
	public static final String DB_MESSAGE_METAMAP = "5";
	public static final String DB_MESSAGE_GWLZ_LIST = "6";
	public static final String DB_MESSAGE_GWLZ_LIST_FAWEN = "7";

	public static final String DB_MESSAGE_LINKERLATE = "8";

}
