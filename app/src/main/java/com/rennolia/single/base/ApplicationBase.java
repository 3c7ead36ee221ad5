package com.rennolia.single.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.param.SdkParam;

/**
 * A channel sdk's Application adapter: KaiserAppMgr creates it from the config's sdkAppliClass,
 * hands it its chDetailJson entry and every Application callback.
 */
public abstract class ApplicationBase<T extends SdkParam> {
	private T param;

	/**
	 * This names the SdkParam subclass that setParam parses the JSON into.
	 */
	public abstract Class<T> getParamClass();

	public void setParam(String json) {
		// This replaces any earlier param; getParam returns null until it has run.
		param = JSON.parseObject(json, getParamClass());
	}

	public T getParam() {
		return param;
	}

	public void attachBaseContext(Application app, Context base) {
	}

	public void onCreate(Application app) {
	}

	public void onTerminate(Application app) {
	}

	public void onConfigurationChanged(Application app, Configuration newConfig) {
	}

	public void onLowMemory(Application app) {
	}
}
