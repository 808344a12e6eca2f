// Part of the stand-in for the app's server: the call the Cordova plugin HttpRequestPlugin names. The plugin's
// pages expect their own envelope, {repcode: "1" = success, data}; the call LevyTypeBasecodeImpl.action
// answers the levy type codes kept in the list levyTypes ({code, name}).
package com.ixlavik.stub.server;

import org.json.JSONObject;

public class PluginApi implements Api {
	@Override
	public void register(LenderServer s) {
		s.on(this, "LevyTypeBasecodeImpl.action");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		return new JSONObject().put("repcode", "1").put("data", r.state.list("levyTypes"));
	}
}
