/*
 * Flags any call arriving 0 to 500 ms after the last unflagged call; flagged calls do not move the
 * timestamp.
 */
package com.ixlavik.utils;

/**
 * 用来防止连续快速点击两次以上
 */
public class OnClickUtil {

	static long postTime;

	public static boolean isMostPost() {

		long timeOfNow = System.currentTimeMillis();

		if (timeOfNow - postTime >= (long) 0.0

		&& timeOfNow - postTime <= 500) {

			return true;
		}
		postTime = timeOfNow;
		return false;

	}
}
