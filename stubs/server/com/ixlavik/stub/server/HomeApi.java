// Part of the stand-in for the app's server: the home page (recommended Rwx project, newest notice, banners),
// the news lists and details, and the users' own site messages.
package com.ixlavik.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeApi implements Api {
	@Override
	public void register(LenderServer s) {
		s.on(this, "homePage/index", "header/getPicData", "getNewsList", "getNewsDetail", "getSiteMessageList",
				"updateSiteMessage");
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
		if (method.equals("getNewsList")) {
			return LenderServer.ok(new JSONObject().put("newsList", page(r, news(r, r.str("type")))));
		}
		if (method.equals("getSiteMessageList")) {
			return LenderServer.ok(new JSONObject().put("list", page(r, news(r, "4"))));
		}
		if (method.equals("updateSiteMessage")) {
			// Opening an unread message (isNew "0") marks it read
			JSONObject m = message(r, "4", r.str("newsID"));
			if (m == null) {
				return LenderServer.fail("消息不存在");
			}
			m.put("isNew", "1");
			return LenderServer.ok(null);
		}
		if (method.equals("getNewsDetail")) {
			// From the home notice newsType arrives empty: then the news of that id
			JSONObject n = message(r, r.str("newsType"), r.str("newsID"));
			return n == null ? LenderServer.fail("消息不存在")
					: LenderServer.ok(new JSONObject().put("content", n.getString("content")));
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

	/** News of a type (0 notices, 1 company news, 2 industry news), or with "4" the caller's site messages; newest first. */
	private static List<JSONObject> news(Request r, String type) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (type.equals("4")) {
			String user = r.needUser().optString("userID");
			for (JSONObject m : r.state.each("siteMessages")) {
				if (m.optString("userID").equals(user)) {
					out.add(m);
				}
			}
		} else {
			for (JSONObject n : r.state.each("newsList")) {
				if (type.isEmpty() || n.optString("type").equals(type)) {
					out.add(n);
				}
			}
		}
		Collections.sort(out, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("publishTime").compareTo(a.optString("publishTime"));
			}
		});
		return out;
	}

	private static JSONObject message(Request r, String type, String id) {
		for (JSONObject n : news(r, type.equals("4") ? "4" : "")) {
			if (n.optString("newsID").equals(id)) {
				return n;
			}
		}
		return null;
	}

	/** Page pageNo (from 0) of pageSize items, as NewsItems {newsID, title, content, isNew}. */
	private static JSONArray page(Request r, List<JSONObject> all) throws Exception {
		int size = r.params.optInt("pageSize", 10), from = r.params.optInt("pageNo") * size;
		JSONArray out = new JSONArray();
		for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
			JSONObject n = all.get(i);
			out.put(new JSONObject().put("newsID", n.getString("newsID")).put("title", n.getString("title"))
					.put("content", n.getString("content")).put("isNew", n.optString("isNew", "1")));
		}
		return out;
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
