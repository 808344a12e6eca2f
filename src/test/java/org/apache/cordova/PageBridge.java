package org.apache.cordova;

/** Test helper: what the plugins send back to a web view's page, read as cordova.js polls it (bridge mode 0). */
public class PageBridge {
	public static void open(CordovaWebView web) {
		web.bridge.getMessageQueue().setBridgeMode(0);
	}

	/** The next queued answer without its length prefix, e.g. "S01 cb sOK"; null when none. */
	public static String poll(CordovaWebView web) {
		String m = web.bridge.getMessageQueue().popAndEncode(false);
		return m == null ? null : m.substring(m.indexOf(' ') + 1);
	}
}
