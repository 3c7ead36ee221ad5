// Stand-in for the BI (statistics) SDK: each call is logged under the tag "KaiserBi".
package com.rennolia.bisdk.kaiserbilib;

import android.app.Activity;
import android.util.Log;

public class KaiserBiFactory {
	private static final String TAG = "KaiserBi";
	private static KaiserBiFactory instance;

	public static KaiserBiFactory getInstance() {
		if (instance == null) {
			instance = new KaiserBiFactory();
		}
		return instance;
	}

	public void init(boolean debug, boolean log, Activity activity, String appId, String channel, String ext) {
		Log.i(TAG, "init " + appId + " " + channel);
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
