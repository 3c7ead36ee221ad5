// Part of the stand-ins: the log under which each SDK stand-in tells what it was asked, and the
// plain two-button dialog with which they ask (exit).
package com.rennolia.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class StandIn {
	public static final String TAG = "StandIn";

	public static void log(String call) {
		Log.i(TAG, call);
	}

	/** Shows title with the two buttons; the one tapped runs its action. */
	public static void ask(final Activity activity, final String title, final String yes, final Runnable onYes,
			final String no, final Runnable onNo) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
						.setPositiveButton(yes, (dialog, which) -> onYes.run())
						.setNegativeButton(no, (dialog, which) -> onNo.run()).show();
			}
		});
	}
}
