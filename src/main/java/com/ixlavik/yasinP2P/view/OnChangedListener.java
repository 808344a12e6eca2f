/*
 * Callback taking a string and a boolean check state when something changes.
 */
package com.ixlavik.yasinP2P.view;

public interface OnChangedListener {
	public void OnChanged(String strRid, boolean CheckState);
}
