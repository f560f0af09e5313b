/*
 * Stand-in for Umeng analytics (no analytics service can be had here): each session start and
 * end is only logged under the tag "MobclickAgent"; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}
}
