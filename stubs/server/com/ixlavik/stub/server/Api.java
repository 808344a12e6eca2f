// Part of the stand-in for the app's server: one area of methods (home, account, invest, ...).
package com.ixlavik.stub.server;

import org.json.JSONObject;

public interface Api {
	/** Names its methods with s.on(this, ...) and adds any raw paths with s.raw(...). */
	void register(LenderServer s);

	/** Answers one call: the whole JSON body, usually LenderServer.ok(...) or fail(...). */
	JSONObject handle(String method, Request r) throws Exception;
}
