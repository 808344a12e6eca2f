/*
 * Declares a number view's controls: an int or float/double target, duration, end listener, text
 * colour, and start.
 */
package com.ixlavik.yasinP2P.view;

public interface IRiseNumber {
	public void withNumber(int number);

	public void withNumber(float floatNumber, double doubleNumber);

	public void setDuration(long duration);

	public void setOnEndListener(RiseNumberTextView.EndListener callback);

	public void start();

	void setNowTextColor(int textColor);
}
