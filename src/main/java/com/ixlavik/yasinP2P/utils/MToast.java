/*
 * Shows long or short toasts on the context held by AppContext.INSTANCE, so callers need no
 * context of their own; when that context is null the message is silently dropped.
 */
package com.ixlavik.yasinP2P.utils;

import android.widget.Toast;

import com.ixlavik.base.AppContext;

/**
 * 自定义toast
 */
public class MToast {
    public static void makeLongToast(String msg) {
        if (AppContext.INSTANCE.getContext() != null) {
            Toast.makeText(AppContext.INSTANCE.getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void makeShortToast(String msg) {
        if (AppContext.INSTANCE.getContext() != null) {
            Toast.makeText(AppContext.INSTANCE.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
