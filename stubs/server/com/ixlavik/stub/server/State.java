// Part of the stand-in for the app's server: its data, in memory, seeded from seed.json beside this file and
// changed by the calls. Objects are kept under the app's own JSON keys; amounts are numbers.
package com.ixlavik.stub.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class State {
	/** The lists by name: users, rwxList (Rwx projects), newsList, banners, and those other areas add. */
	public final JSONObject data;
	/** JSESSIONID to userID. */
	final Map<String, String> sessions = new HashMap<String, String>();
	private int lastId = 20000;

	State() throws Exception {
		data = new JSONObject(new String(State.class.getResourceAsStream("seed.json").readAllBytes(),
				StandardCharsets.UTF_8));
		// The seed gives passwords in clear; the app sends and keeps them as MD5
		for (JSONObject u : each("users")) {
			if (u.has("plainPassword")) {
				u.put("password", md5((String) u.remove("plainPassword")));
			}
		}
	}

	/** The named list, created empty when missing. */
	public JSONArray list(String name) throws JSONException {
		JSONArray a = data.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			data.put(name, a);
		}
		return a;
	}

	/** The objects of the named list, in order (a copy of the list, so a loop may add to it). */
	public List<JSONObject> each(String name) {
		JSONArray a = data.optJSONArray(name);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.optJSONObject(i));
		}
		return out;
	}

	/** The first object of the list whose key has this text value, or null. */
	public JSONObject find(String list, String key, String value) {
		for (JSONObject o : each(list)) {
			if (o.optString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	public JSONObject user(String userID) {
		return userID == null || userID.isEmpty() ? null : find("users", "userID", userID);
	}

	/** A fresh id for anything the calls create. */
	public String newId() {
		return String.valueOf(++lastId);
	}

	/** MD5 as 32 lower-case hex digits. */
	public static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The time now as the app shows times. */
	public static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
	}

	/** An amount as the app shows it: text with two decimals. */
	public static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}
}
