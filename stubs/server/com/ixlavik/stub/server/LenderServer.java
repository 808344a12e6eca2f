// Part of the stand-in for the app's server: an HTTP server on 127.0.0.1 that answers
// /rwd/app/<method> the way the app's backend would, in the transport the app used for the call.
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class LenderServer {
	/** The areas of methods: a new area appends its class here. */
	private static final Api[] APIS = { new HomeApi(), new PluginApi(), new AccountApi(), new MoreApi(), new InvestApi(), new MyLoanApi(),
			new MoneyApi(), new LoanApi(), new CertApi() };

	private static LenderServer shared;
	private final HttpServer http;
	private final String host;
	private final Map<String, Api> methods = new HashMap<String, Api>();
	private State state;
	private final Yeepay yeepay;

	/** The one server of this class loader, started on first use; sets the system property lender.host. */
	public static synchronized LenderServer shared() {
		if (shared == null) {
			try {
				shared = new LenderServer();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return shared;
	}

	private LenderServer() throws Exception {
		state = new State();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		raw("/rwd/app/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				call(x);
			}
		});
		// Solid pictures: /rwd/pic/<rrggbb>.png
		raw("/rwd/pic/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				String name = x.getRequestURI().getPath().substring(9).replace(".png", "");
				if (!name.matches("[0-9a-fA-F]{6}")) {
					send(x, 404, "text/plain", new byte[0]);
					return;
				}
				BufferedImage img = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
				int rgb = Integer.parseInt(name, 16);
				for (int i = 0; i < 320 * 120; i++) {
					img.setRGB(i % 320, i / 320, rgb);
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				send(x, 200, "image/png", png.toByteArray());
			}
		});
		yeepay = new Yeepay(this);
		for (Api api : APIS) {
			api.register(this);
		}
		// Started from a daemon thread, so that the server's own thread is a daemon and never keeps the JVM up
		Thread starter = new Thread(new Runnable() {
			@Override
			public void run() {
				http.start();
			}
		});
		starter.setDaemon(true);
		starter.start();
		starter.join();
		host = "127.0.0.1:" + http.getAddress().getPort();
		System.setProperty("lender.host", host);
	}

	/** Back to the seed data (sessions forgotten); tests call it before each test. */
	public synchronized void reset() throws Exception {
		state = new State();
		yeepay.clear();
	}

	/** The Yeepay stand-in: orders that wait until a test settles them. */
	public Yeepay yeepay() {
		return yeepay;
	}

	public synchronized State state() {
		return state;
	}

	/** The address of a path: "/x" from the server's root, anything else as a method under /rwd/app/. */
	public String url(String path) {
		return "http://" + host + (path.startsWith("/") ? path : "/rwd/app/" + path);
	}

	/** Routes the named methods to the area. */
	public void on(Api api, String... names) {
		for (String name : names) {
			methods.put(name, api);
		}
	}

	/** A handler of its own for every path under this one (files, PDFs, pages). */
	public void raw(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	public static JSONObject ok(Object data) {
		return ok("成功", data);
	}

	public static JSONObject ok(String msg, Object data) {
		return envelope("0", msg, data);
	}

	public static JSONObject fail(String msg) {
		return envelope("1", msg, null);
	}

	private static JSONObject envelope(String code, String msg, Object data) {
		try {
			return new JSONObject().put("retCode", code).put("retMsg", msg).put("data", data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	private synchronized void call(HttpExchange x) throws IOException {
		String method = x.getRequestURI().getPath().substring("/rwd/app/".length()).trim();
		Api api = methods.get(method);
		if (api == null) {
			send(x, 404, "text/plain", new byte[0]);
			return;
		}
		Request r = null;
		JSONObject answer;
		try {
			r = Request.read(x, state);
			answer = api.handle(method, r);
		} catch (Exception e) {
			System.err.println("server stand-in: " + method + ": " + e);
			answer = fail(e.getMessage() == null ? e.toString() : e.getMessage());
		}
		if (r != null && r.encrypted) {
			send(x, 200, "application/octet-stream", Rsa.seal(answer.toString()));
			return;
		}
		if (r != null && r.session != null) {
			x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.session + "; Path=/");
		}
		send(x, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}
}
