/*
 * Callback reporting a current progress value together with its maximum.
 */
package com.ixlavik.yasinP2P.view;

public interface OnProgressBarListener {
	void onProgressChange(int curenntProgeress, int maxProgress);
}
