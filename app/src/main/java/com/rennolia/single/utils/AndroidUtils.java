/*
 * Reads the SIM state and carrier code through TelephonyManager, and ends the app's process.
 */
package com.rennolia.single.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class AndroidUtils {
	/**
	 * True where a SIM is in and ready.
	 */
	public static boolean isCanUseSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * The SIM's carrier: 1 China Mobile (46000, 46002), 2 China Unicom (46001), 3 China Telecom
	 * (46003), 0 any other.
	 */
	public static int getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing manager gives a null operator, which matches no code and returns 0; for
		// example, "46002" returns 1.
		String operator = tm == null ? null : tm.getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator)) {
			return 1;
		} else if ("46001".equals(operator)) {
			return 2;
		} else if ("46003".equals(operator)) {
			return 3;
		}
		return 0;
	}

	public static void killApp(Context context) {
		// Kills this process at once by its own pid, so no further activity or Application
		// callbacks run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
