/*
 * Static pass-through to com.ixlavik.utils.MD5.getMD5, returning its result unchanged.
 */
package com.ixlavik.yasinP2P.utils;

import com.ixlavik.utils.MD5;

/**
 * 密码MD5，与com.ixlavik.utils.MD5同一实现
 */
public class MacMD5 {

	public static String md5(String str) {
		return MD5.getMD5(str);
	}
}
