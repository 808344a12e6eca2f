/*
 * Reads, writes and removes one gesture-pattern string in the package-named SharedPreferences
 * file, under a key built from the stored keyPrefix.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存手势密码。与PreferencesUtils同一个文件、同一种带用户前缀的键（keyPrefix + "_lockPattern"），
 * 所以每个用户有自己的手势密码。
 */
public class LockPatternUtils {
	private static final String LOCK_PATTERN = "lockPattern";
	private SharedPreferences preferences;

	public LockPatternUtils(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	private String getKey() {
		// Reads keyPrefix on every call, so changing the stored prefix switches which user's
		// pattern is read or written.
		return preferences.getString("keyPrefix", "") + "_" + LOCK_PATTERN;
	}

	public void clearLock() {
		// commit writes synchronously, so the removal is on disk before the method returns.
		preferences.edit().remove(getKey()).commit();
	}

	/**
	 * 没有设置过时返回""
	 */
	public String getLockPaternString() {
		return preferences.getString(getKey(), "");
	}

	public void savaLockpatternNew(String pattern) {
		// Overwrites any earlier pattern under the same key; the string is stored as given.
		preferences.edit().putString(getKey(), pattern).commit();
	}
}
