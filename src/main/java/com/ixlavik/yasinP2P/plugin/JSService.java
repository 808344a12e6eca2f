/*
 * Cordova plugin entry point that answers the "showNavigationBar" action from JavaScript with an
 * immediate success callback and logs and hands every other action to the CordovaPlugin base
 * handler for the CordovaArgs form of execute.
 */
package com.ixlavik.yasinP2P.plugin;

import com.ixlavik.utils.LogUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class JSService extends CordovaPlugin {
    private static final String TAG = "JSService";
    /**
     * 显示导航栏
     */
    private final static String SHOW_NAVIGAION_BAR = "showNavigationBar";

    @Override
    public boolean execute(final String action, CordovaArgs args,
                           final CallbackContext callbackContext) throws JSONException {
        LogUtil.i(TAG, "action---->" + action);
        // Only the navigation-bar action is handled here; returning true tells Cordova the action
        // was consumed.
        if (SHOW_NAVIGAION_BAR.equals(action)) {
            callbackContext.success();
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

}
