// Part of the stand-in for the app's server: the home page (recommended Rwx project, newest notice, banners).
package com.ixlavik.stub.server;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeApi implements Api {
	@Override
	public void register(LenderServer s) {
		s.on(this, "homePage/index", "header/getPicData");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		if (method.equals("header/getPicData")) {
			JSONArray pics = new JSONArray();
			for (JSONObject b : r.state.each("banners")) {
				pics.put(new JSONObject().put("turePageCode", b.getString("turePageCode"))
						.put("url", LenderServer.shared().url(b.getString("url"))));
			}
			return LenderServer.ok(pics);
		}
		// The newest notice (news of type 0) and the first Rwx project still open for bids
		JSONObject notice = null;
		for (JSONObject n : r.state.each("newsList")) {
			if (n.optString("type").equals("0")
					&& (notice == null || n.getString("publishTime").compareTo(notice.getString("publishTime")) > 0)) {
				notice = n;
			}
		}
		JSONObject project = null;
		for (JSONObject p : r.state.each("rwxList")) {
			if (project == null || (open(p) && !open(project))) {
				project = p;
			}
		}
		if (notice == null || project == null) {
			return LenderServer.fail("暂无数据");
		}
		return LenderServer.ok(new JSONObject()
				.put("notice", new JSONObject().put("id", notice.getString("newsID")).put("title", notice.getString("title")))
				.put("borrow", rwxItem(project)));
	}

	private static boolean open(JSONObject p) {
		return p.optString("state").equals("B2") && p.optDouble("remain") > 0;
	}

	/** A Rwx project as the home page and the Rwx list show it (exactly the keys of their strict classes). */
	static JSONObject rwxItem(JSONObject p) throws Exception {
		double money = p.getDouble("projectMoney");
		return new JSONObject().put("projectNo", p.getString("projectNo")).put("projectName", p.getString("projectName"))
				.put("projectMoney", State.money(money)).put("projectTime", p.getInt("projectTime") + "个月")
				.put("minReceiveRate", p.getString("minReceiveRate")).put("maxReceiveRate", p.getString("maxReceiveRate"))
				.put("complateRate", String.format(Locale.ROOT, "%.1f%%", (money - p.getDouble("remain")) * 100 / money))
				.put("state", p.getString("state")).put("stateString", p.getString("stateString"))
				.put("warrantCompanyName", p.getString("warrantCompanyName"));
	}
}
