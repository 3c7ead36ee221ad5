/*
 * Application entry point that logs creation, lets the base application start first, and only then
 * starts crash reporting with the configured id.
 */
package com.talsabex.sgkp;

import android.util.Log;

import com.rennolia.single.base.KaiserApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class GameApplication extends KaiserApplication {
	@Override
	public void onCreate() {
		Log.d(Constants.TAG, "[GameApplication] onCreate");
		super.onCreate(); 
		// bugly 信息
		CrashReport.initCrashReport(getApplicationContext(), Constants.CrashReportId, false);
	}
}
