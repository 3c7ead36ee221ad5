// Stand-in for China Unicom's Application, which LtApp loads by name: logs its onCreate.
package com.unicom.dcLoader;

import android.app.Application;

import com.rennolia.phone.StandIn;

public class UnicomApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		StandIn.log("UnicomApplication.onCreate");
	}
}
