// Part of the stand-in for the app's server: one call as a handler sees it, read from whichever transport the
// app used (encrypted multipart, form POST, query string).
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Request {
	/** A multipart part that carries a file name (a picture the app uploads). */
	public static class Upload {
		public final String name, filename;
		public final byte[] bytes;

		Upload(String name, String filename, byte[] bytes) {
			this.name = name;
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	public final State state;
	/** All fields sent: the JSON object, the form fields and the query string, merged. */
	public final JSONObject params = new JSONObject();
	public final List<Upload> uploads = new ArrayList<Upload>();
	/** The JSESSIONID of a plain call (null on the encrypted path, which sends no cookie). */
	String session;
	/** True when the call came as the encrypted "file" part, so the answer goes back encrypted. */
	boolean encrypted;

	Request(State state) {
		this.state = state;
	}

	/** A field as text: "" when missing or null. */
	public String str(String key) {
		return params.isNull(key) ? "" : params.optString(key);
	}

	/** The caller: the user the call names in userID ("-1" = nobody), else the session's; null when unknown. */
	public JSONObject user() {
		String id = str("userID");
		return state.user(id.isEmpty() && session != null ? state.sessions.get(session) : id);
	}

	/** The caller; when nobody is logged in, throws, which answers retCode 1 "请先登录". */
	public JSONObject needUser() {
		JSONObject u = user();
		if (u == null) {
			throw new IllegalStateException("请先登录");
		}
		return u;
	}

	static Request read(HttpExchange x, State state) throws Exception {
		Request r = new Request(state);
		r.form(x.getRequestURI().getRawQuery());
		byte[] body = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			r.multipart(body, type.substring(type.indexOf("boundary=") + 9).trim());
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			r.form(new String(body, StandardCharsets.UTF_8));
		}
		if (!r.encrypted) {
			// Plain calls keep a JSESSIONID session: the one the cookie names, else a new one
			// (and the user of its last call that named one)
			Matcher m = SESSION.matcher(String.valueOf(x.getRequestHeaders().getFirst("Cookie")));
			r.session = m.find() && state.sessions.containsKey(m.group(1)) ? m.group(1)
					: UUID.randomUUID().toString().replace("-", "").toUpperCase();
			if (!r.str("userID").isEmpty() || !state.sessions.containsKey(r.session)) {
				state.sessions.put(r.session, r.str("userID"));
			}
		}
		return r;
	}

	private void form(String query) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static final Pattern SESSION = Pattern.compile("JSESSIONID=([^;\\s]+)");
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private void multipart(byte[] body, String boundary) throws Exception {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = find(body, delim, 0);
		while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
			int start = at + delim.length + 2;
			int next = find(body, delim, start);
			int head = find(body, blank, start);
			if (next < 0 || head < 0) {
				break;
			}
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
			Matcher name = NAME.matcher(headers);
			Matcher filename = FILENAME.matcher(headers);
			String partName = name.find() ? name.group(1) : "";
			if ("file".equals(partName)) {
				JSONObject json = new JSONObject(Rsa.open(content));
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					params.put(key, json.get(key));
				}
				encrypted = true;
			} else if (filename.find()) {
				uploads.add(new Upload(partName, filename.group(1), content));
			} else {
				params.put(partName, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static int find(byte[] in, byte[] what, int from) {
		outer: for (int i = from; i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
