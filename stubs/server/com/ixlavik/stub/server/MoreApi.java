// Part of the stand-in for the app's server: help (lists, pages and Q&A), feedback, and the update offer with
// the download of its package.
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApi implements Api {
	private LenderServer server;

	@Override
	public void register(LenderServer s) {
		server = s;
		s.on(this, "getHelp", "getHelp/xml", "submitFeedback", "checkUpdate.json");
		// The help pages of getHelp: /rwd/help/<page>.html
		s.raw("/rwd/help/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				JSONObject page = helpPage(x.getRequestURI().getPath().substring(10).replace(".html", ""));
				if (page == null) {
					LenderServer.send(x, 404, "text/plain", new byte[0]);
					return;
				}
				String title = page.optString("title");
				String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
						+ "</h3>" + page.optString("content") + "</body></html>";
				LenderServer.send(x, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			}
		});
		// The packages of the offered versions: /rwd/download/<file>
		s.raw("/rwd/download/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				JSONObject v = server.state().find("versions", "file", x.getRequestURI().getPath().substring(14));
				LenderServer.send(x, v == null ? 404 : 200, "application/vnd.android.package-archive",
						v == null ? new byte[0] : apk(v));
			}
		});
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		if (method.equals("getHelp")) {
			// One page of the first-level entries, each with its second-level titles and page addresses
			JSONArray all = r.state.list("helpLevels"), level1 = new JSONArray();
			int size = r.params.optInt("pageSize", 10), from = r.params.optInt("pageNo") * size;
			for (int i = from; i < all.length() && i < from + size; i++) {
				JSONArray second = new JSONArray();
				for (JSONObject p : each(all.getJSONObject(i).getJSONArray("secondLevel"))) {
					second.put(new JSONObject().put("title", p.getString("title"))
							.put("url", server.url("/rwd/help/" + p.getString("page") + ".html")));
				}
				level1.put(new JSONObject().put("title", all.getJSONObject(i).getString("title")).put("secondLevel", second));
			}
			return LenderServer.ok(new JSONObject().put("level1", level1));
		}
		if (method.equals("getHelp/xml")) {
			// The questions of one topic: an answer, or the address of a picture
			JSONArray qa = new JSONArray();
			for (JSONObject q : r.state.each("helpQa")) {
				if (q.getString("uri").equals(r.str("uri"))) {
					JSONObject item = new JSONObject().put("question", q.getString("question"));
					qa.put(q.has("answer") ? item.put("answer", q.getString("answer"))
							: item.put("image", server.url(q.getString("image"))));
				}
			}
			return LenderServer.ok(qa);
		}
		if (method.equals("submitFeedback")) {
			if (r.str("content").trim().isEmpty()) {
				return LenderServer.fail("意见不能为空");
			}
			if (!r.str("contact").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return LenderServer.fail("请输入正确的邮箱");
			}
			r.state.list("feedbacks").put(new JSONObject().put("id", r.state.newId()).put("userID", r.str("userID"))
					.put("contact", r.str("contact")).put("content", r.str("content")).put("toptopic", r.str("toptopic"))
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			return LenderServer.ok("感谢您的反馈", null);
		}
		// checkUpdate.json: the newest version offered; the app compares it with its own
		JSONObject newest = null;
		for (JSONObject v : r.state.each("versions")) {
			if (newest == null || Float.parseFloat(v.getString("versionCode")) > Float.parseFloat(newest.getString("versionCode"))) {
				newest = v;
			}
		}
		if (newest == null) {
			return LenderServer.fail("当前已是最新版本");
		}
		return LenderServer.ok(new JSONObject().put("versionCode", newest.getString("versionCode"))
				.put("versionName", newest.getString("versionName")).put("policy", newest.getString("policy"))
				.put("description", newest.getString("description"))
				.put("downloadUrl", server.url("/rwd/download/" + newest.getString("file")))
				.put("packageLenth", String.valueOf(apk(newest).length)));
	}

	private JSONObject helpPage(String name) {
		for (JSONObject level : server.state().each("helpLevels")) {
			for (JSONObject p : each(level.optJSONArray("secondLevel"))) {
				if (p.optString("page").equals(name)) {
					return p;
				}
			}
		}
		return null;
	}

	private static List<JSONObject> each(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.optJSONObject(i));
		}
		return out;
	}

	/** The package of a version: a small zip naming the version, as a stand-in for the real build. */
	static byte[] apk(JSONObject v) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("version.txt"));
		zip.write(("versionCode=" + v.optString("versionCode") + "\nversionName=" + v.optString("versionName") + "\n")
				.getBytes(StandardCharsets.UTF_8));
		zip.close();
		return bytes.toByteArray();
	}
}
