// Stand-in for the org.ci library that the game and the carrier adapters call around init and
// billing: each call is logged under the tag "lqap".
package org.ci;

import android.content.Context;
import android.util.Log;

public class lqap {
	private static final String TAG = "lqap";

	public static void dm(Context context) {
		Log.i(TAG, "dm " + context.getClass().getSimpleName());
	}

	public static void cc() {
		Log.i(TAG, "cc");
	}

	public static void dd(int code, String index) {
		Log.i(TAG, "dd " + code + " " + index);
	}
}
