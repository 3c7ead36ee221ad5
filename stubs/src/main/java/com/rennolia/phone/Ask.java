// Part of the stand-ins: the plain two-button dialog with which the SDK stand-ins ask (exit).
package com.rennolia.phone;

import android.app.Activity;
import android.app.AlertDialog;

public class Ask {
	/** Shows title with the two buttons; the one tapped runs its action. */
	public static void twoButtons(final Activity activity, final String title, final String yes, final Runnable onYes,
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
