/*
 * Reads from the app's PackageManager: application meta-data, an activity's own meta-data and the
 * version name.
 */
package com.rennolia.single.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class KsUtil {
	/**
	 * The application's meta-data value of that key, or null.
	 */
	public static Object getMetaDataValueByKey(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns the raw Object, since a meta-data value may be a string, a number or a
			// boolean; a missing key gives null.
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The activity's own meta-data string of that key, or the default.
	 */
	public static String getMetaDataStringFromActivity(String key, String defValue, Activity activity) {
		try {
			ActivityInfo info = activity.getPackageManager().getActivityInfo(
					activity.getComponentName(), PackageManager.GET_META_DATA);
			// Bundle.getString yields null for a value that is not a string, so a numeric
			// meta-data value falls back to defValue.
			if (info.metaData != null && info.metaData.getString(key) != null) {
				return info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup failure is printed, and defValue is returned below.
			e.printStackTrace();
		}
		return defValue;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns an empty string, not null, when the package can't be found.
			return "";
		}
	}
}
