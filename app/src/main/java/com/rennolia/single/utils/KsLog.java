package com.rennolia.single.utils;

import android.util.Log;

/**
 * The Kaiser SDK's log, under one tag: level 1 logs i, level 3 (debug) logs d too.
 */
public class KsLog {
	private static final String TAG = "Kaiser";
	private static int logLevel = 3;

	/**
	 * Levels below 1 silence both i and d; a level of 1 or 2 keeps only i.
	 */
	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void i(String msg) {
		if (logLevel >= 1) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		if (logLevel >= 3) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
