/*
 * Stores typed values in one private SharedPreferences file named after the package, through a
 * single shared editor that commits after every write. Keys can be namespaced with a prefix stored
 * under "keyPrefix" and joined with "_", so changing the prefix switches which stored set callers
 * see. String lists are packed into one string with a separator.
 */
package com.ixlavik.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixlavik.base.IxlavikApplication;

import java.util.ArrayList;

@SuppressLint("CommitPrefEdits")
public class PreferencesUtils {
	private static final String TAG = PreferencesUtils.class.getSimpleName();
	/**
	 * The fields below are built when the class loads, so IxlavikApplication.getApplication must
	 * already return the application or class initialisation fails.
	 */
	public static Context PREFERENCE_CONTEXT = IxlavikApplication.getApplication();
	private static final String DATA_FILE_NAME = PREFERENCE_CONTEXT.getPackageName();

	public final static boolean WITH_PREFIX = true;
	public final static boolean NO_PREFIX = false;

	private static SharedPreferences preferences = PREFERENCE_CONTEXT
			.getSharedPreferences(DATA_FILE_NAME, Context.MODE_PRIVATE);

	private static SharedPreferences.Editor editor = preferences.edit();

	/**
	 * 列表的Key前缀
	 * @describe
	 * @return
	 */
	public static String getKeyPrefix() {
		// The prefix is stored under the bare key "keyPrefix" and is never prefixed itself.
		return preferences.getString("keyPrefix", "");
	}

	/**
	 * 得到每个ActivityGroup string int boolean 取出数据的存储
	 * 
	 * @param aKey
	 *            String aDefault
	 * @return Object
	 */
	public static Object getValue(String key, Object defaultValue) {
		return getValue(key, defaultValue, true);
	}

	/**
	 * 得到每个ActivityGroup string int boolean 取出数据的存储
	 * 
	 * @param aKey
	 *            String aDefault
	 * @param prefix
	 * @return Object
	 */
	public static Object getValue(String aKey, Object aDefault, boolean prefix) {
		String key;
		if (prefix) {
			// With the prefix "u42", the key "token" becomes "u42_token".
			key = getKeyPrefix() + "_" + aKey;
		} else {
			key = aKey;
		}

		// The default's runtime type picks the getter, so getValue("count", 0) reads an int; a
		// null or unlisted default is returned unchanged.
		if (aDefault instanceof String) {
			return preferences.getString(key, (String) aDefault);
		} else if (aDefault instanceof Integer) {
			return preferences.getInt(key, (Integer) aDefault);
		} else if (aDefault instanceof Long) {
			return preferences.getLong(key, (Long) aDefault);
		} else if (aDefault instanceof Float) {
			return preferences.getFloat(key, (Float) aDefault);
		} else if (aDefault instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) aDefault);
		} else {
			LogUtil.i(TAG, "setValueToSharePre  no matching type");
			return aDefault;
		}
	}

	public static void putValue(String aKey, Object aObj) {
		putValue(aKey, aObj, true);
	}

	/**
	 * 设置每个ActivityGroup的key value（赋值）
	 * 
	 * @param aKey
	 *            aObj
	 * @return
	 */
	public static void putValue(String aKey, Object aObj, boolean prefix) {
		String key;
		if (prefix) {
			key = getKeyPrefix() + "_" + aKey;
		} else {
			key = aKey;
		}

		if (aObj instanceof String) {
			editor.putString(key, (String) aObj);
		} else if (aObj instanceof Integer) {
			editor.putInt(key, (Integer) aObj);
		} else if (aObj instanceof Long) {
			editor.putLong(key, (Long) aObj);
		} else if (aObj instanceof Float) {
			editor.putFloat(key, (Float) aObj);
		} else if (aObj instanceof Boolean) {
			editor.putBoolean(key, (Boolean) aObj);
		} else {
			// Unmatched types are only logged and not stored, though the commit below still writes
			// any other pending edits.
			Log.i(TAG, "setValueToSharePre  no matching type");
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	private static final String SEGMENT_MARK = "<@>";

	public static void putStringArray(String key, ArrayList<String> values) {
		StringBuffer buffer = new StringBuffer();
		for (String item : values) {
			buffer.append(item);
			buffer.append(SEGMENT_MARK);
		}
		// This goes through the prefixed putValue, so lists use the current prefix; ["a", "", "b"]
		// is stored as "a<@><@>b<@>".
		putValue(key, buffer.toString());
	}

	public static ArrayList<String> getTabBarTitlesByKey(String key) {
		ArrayList<String> values = new ArrayList<String>();
		String str = (String) getValue(key, "");
		// split treats its argument as a regex, and "<@>" has no special characters, so it matches
		// literally. Empty pieces are skipped, so "a<@><@>b<@>" reads back as ["a", "b"].
		String[] strArray = str.split(SEGMENT_MARK);
		for (String item : strArray) {
			if (item.length() > 0) {
				values.add(item);
			}
		}
		return values;
	}

	/**
	 * Clear the cache data
	 */
	public void resetSharedPreferences() {
		// Clears the whole file, including keyPrefix and the values under every prefix.
		editor.clear();
		editor.commit();
	}

	public void clearLock() {

	}

	/**
	 * 根据key设置前缀 
	 * @describe
	 * @param keyPrefix
	 */
	public static void setKeyPrefix(String keyPrefix) {
		// Values written under the old prefix stay stored but are no longer reached by prefixed
		// reads.
		editor.putString("keyPrefix", keyPrefix);
		editor.commit();
	}
}
