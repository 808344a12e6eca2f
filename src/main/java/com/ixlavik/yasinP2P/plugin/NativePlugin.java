/*
 * Cordova plugin that logs each action name it receives and then defers to the CordovaPlugin base
 * implementation of the JSONArray form of execute.
 */
package com.ixlavik.yasinP2P.plugin;

import android.annotation.SuppressLint;

import com.ixlavik.utils.LogUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * js接口类
 */
public class NativePlugin extends CordovaPlugin {
    private static final String TAG = "NativePlugin";

    @SuppressLint("NewApi")
    @Override
    public boolean execute(final String action, final JSONArray args,
                           final CallbackContext callbackContext) throws JSONException {
        LogUtil.i(TAG, "execute---action--->" + action);
        // No action is handled here, so the result is whatever the base class returns.
        return super.execute(action, args, callbackContext);
    }

}
