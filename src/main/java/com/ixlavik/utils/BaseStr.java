/*
 * Converts strings to and from Base64 text and splits strings on a literal separator, with no
 * regular expressions involved.
 */
package com.ixlavik.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符窜，base64相关处理
 * 
 */

public class BaseStr {
	/**
	 * Base64 解码
	 */
	public static String decodeBase64(String base64Str) throws IOException {
		byte[] baseByte = Base64.decode(base64Str);
		// The decoded bytes are read with the platform default charset, while encodeBase64 writes
		// UTF-8 bytes.
		String decodeData = new String(baseByte);
		return decodeData;
	}

	/**
	 * Base64 编码
	 */
	public static String encodeBase64(String jsonDataBo) {
		String base64ByteData = null;
		try {
			base64ByteData = Base64.encode(jsonDataBo.toString().getBytes("UTF-8"));// java转码
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return base64ByteData;
	}

	public static String[] split(String str, String spliter) {
		List<String> result = new ArrayList<String>();

		int index = -1;
		String temp = str;
		// Example: "a,,b," split on "," gives ["a", "", "b"], because inner empty pieces are kept
		// and a trailing empty piece is dropped.
		while ((index = temp.indexOf(spliter)) != -1) {
			result.add(temp.substring(0, index));
			temp = temp.substring(index + spliter.length());
		}

		if (temp.length() > 0) {
			result.add(temp);
		}

		return result.toArray(new String[result.size()]);
	}
}
