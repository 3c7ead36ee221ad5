package com.rennolia.single.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name, as the SDK does not know the app's R.
 */
public class ResUtil {
	/**
	 * Gives 0 when no resource of that name and type exists, so callers must check for 0.
	 */
	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}
}
