/*
 * Builds and shows a loading dialog whose layout, view ids, animation and style are all found by
 * name through ResUtil.
 */
package com.rennolia.single.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class ActivityUtil {
	/**
	 * Shows the loading dialog (layout kaiser_loading_dialog) with its turning bar and the message.
	 */
	public static Dialog createLoadingDialog(Activity activity, String msg) {
		View view = activity.getLayoutInflater().inflate(ResUtil.getLayoutId(activity, "kaiser_loading_dialog"), null);
		View bar = view.findViewById(ResUtil.getId(activity, "kaiser_bar"));
		// A missing resource name gives id 0, and loading animation 0 throws
		// Resources.NotFoundException, so the app must ship kaiser_loading_animation.
		bar.startAnimation(AnimationUtils.loadAnimation(activity,
				ResUtil.getResId(activity, "kaiser_loading_animation", "anim")));
		((TextView) view.findViewById(ResUtil.getId(activity, "kaiser_txt"))).setText(msg);
		Dialog dialog = new Dialog(activity, ResUtil.getResId(activity, "kaiser_loading_dialog", "style"));
		// The back key cannot dismiss this dialog, so the caller keeps the returned dialog and
		// must dismiss it itself.
		dialog.setCancelable(false);
		dialog.setContentView(view.findViewById(ResUtil.getId(activity, "kaiser_loading_linear")));
		dialog.show();
		return dialog;
	}
}
