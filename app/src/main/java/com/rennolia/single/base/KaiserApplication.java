/*
 * Forwards each Application callback to KaiserAppMgr's single instance, always after the
 * framework's own super call, so the channel Application adapters it holds receive the same calls
 * the game's Application gets.
 */
package com.rennolia.single.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennolia.single.mgr.KaiserAppMgr;

/**
 * The game's Application extends this, so that every channel's Application adapter gets the
 * Application callbacks.
 */
public class KaiserApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs after super.attachBaseContext, so the Application already has its base context
		// when the adapters receive both it and base.
		KaiserAppMgr.getInstance().attachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		KaiserAppMgr.getInstance().onCreate(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		KaiserAppMgr.getInstance().onTerminate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		KaiserAppMgr.getInstance().onConfigurationChanged(this, newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		KaiserAppMgr.getInstance().onLowMemory(this);
	}
}
