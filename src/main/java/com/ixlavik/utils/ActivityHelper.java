/*
 * Keeps one process-wide list of open activities so groups of them can be finished together.
 * Screens register with add and leave with remove, and the other methods walk the list to finish
 * every entry, or all but the login screen. Only exitAll clears the list.
 */
package com.ixlavik.utils;

import android.app.Activity;

import com.ixlavik.yasinP2P.activity.LoginActivity;

import java.util.ArrayList;

public class ActivityHelper {

	public static ArrayList<Activity> mActivities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	public static void remove(Activity activity) {
		if (mActivities.contains(activity)) {
			mActivities.remove(activity);
		}
	}

	public static void removePart() {
		for (Activity activity : mActivities) {
			if (!(activity instanceof LoginActivity)) {
				activity.setResult(Activity.RESULT_OK, null);
				activity.finish();
			}
		}
	}

	public static void removePart2() {
		int num = 0;
		for (Activity activity : mActivities) {

			// keeps the login screen and the last activity in the list
			if (!(activity instanceof LoginActivity)) {
				// With three entries, only indices 0 and 1 pass, so the newest entry at index 2
				// stays open.
				if (num < mActivities.size() - 1) {

					activity.setResult(Activity.RESULT_OK, null);
					activity.finish();
				}
			}
			num++;
		}
	}

	public static void exitAll() {
		for (Activity activity : mActivities) {
			activity.finish();
		}
		mActivities.clear();
	}

}
