// Stand-in for the BI (statistics) SDK: each call is logged (StandIn).
package com.rennolia.bisdk.kaiserbilib;

import android.app.Activity;

import com.rennolia.phone.StandIn;

public class KaiserBiFactory {
	private static KaiserBiFactory instance;

	public static KaiserBiFactory getInstance() {
		if (instance == null) {
			instance = new KaiserBiFactory();
		}
		return instance;
	}

	public void init(boolean debug, boolean log, Activity activity, String appId, String channel, String ext) {
		StandIn.log("KaiserBiFactory.init " + appId + " " + channel);
	}

	public void onResume() {
		StandIn.log("KaiserBiFactory.onResume");
	}

	public void onPause() {
		StandIn.log("KaiserBiFactory.onPause");
	}

	public void onDestroy() {
		StandIn.log("KaiserBiFactory.onDestroy");
	}
}
