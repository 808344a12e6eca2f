/*
 * Hashes the UTF-8 bytes of a string with MD5 and formats the 16-byte digest as hex. A null string
 * throws NullPointerException.
 */
package com.ixlavik.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，返回32位小写十六进制（MacMD5.md5与之相同）
 */
public class MD5 {

	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0..255 before formatting, so -1
				// becomes "ff" and 10 becomes "0a". Every byte therefore takes two characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
