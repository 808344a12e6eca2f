// Part of the stand-in for the app's server: the Yeepay payment service is not rebuilt. Its pages are plain
// pages on this machine that only show what the app posted; like a billing service that is never paid, an
// order stays pending until a test's own call settles it (as Yeepay's callback to the server would), and only
// then does the area's effect run (balance, records, card, ...).
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Yeepay {
	/** What settling an order does. */
	public interface Effect {
		void paid(JSONObject order) throws Exception;
	}

	private final LenderServer server;
	/** Pending orders by their req token, in the order they were made. */
	private final Map<String, JSONObject> pending = new LinkedHashMap<String, JSONObject>();
	private final Map<String, Effect> effects = new LinkedHashMap<String, Effect>();

	Yeepay(LenderServer server) {
		this.server = server;
		server.raw("/yeepay/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				page(x);
			}
		});
	}

	/**
	 * A new pending order of the user; answers the PayForm the app posts to the Yeepay page
	 * ({yeePayBaseUrl, actionName, req, sign}).
	 */
	public synchronized JSONObject order(String actionName, JSONObject order, Effect effect) throws Exception {
		String req = "YB" + server.state().newId();
		order.put("req", req).put("actionName", actionName);
		pending.put(req, order);
		effects.put(req, effect);
		return new JSONObject().put("yeePayBaseUrl", server.url("/yeepay/")).put("actionName", actionName)
				.put("req", req).put("sign", State.md5(req));
	}

	/** The pending orders (oldest first). */
	public synchronized Map<String, JSONObject> pending() {
		return new LinkedHashMap<String, JSONObject>(pending);
	}

	/** A test's own call, standing for Yeepay's callback: the order is paid and its effect runs once. */
	public synchronized void settle(String req) throws Exception {
		JSONObject order = pending.remove(req);
		Effect effect = effects.remove(req);
		if (order == null) {
			throw new IllegalArgumentException("no pending Yeepay order " + req);
		}
		synchronized (server) {
			effect.paid(order);
		}
	}

	synchronized void clear() {
		pending.clear();
		effects.clear();
	}

	/** The page the app's web view shows: what was posted, and that the order waits for payment. */
	private void page(HttpExchange x) throws IOException {
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = x.getRequestURI().getRawQuery();
		String html = "<html><head><meta charset=\"utf-8\"><title>易宝支付</title></head><body>"
				+ "<h3>易宝支付（本机替身）</h3><p>" + x.getRequestURI().getPath() + "</p><p>"
				+ (body.isEmpty() ? String.valueOf(query) : body).replace("<", "&lt;") + "</p><p>等待支付确认</p></body></html>";
		LenderServer.send(x, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}
}
