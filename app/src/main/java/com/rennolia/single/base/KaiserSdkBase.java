package com.rennolia.single.base;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.utils.KsLog;

/**
 * A channel sdk's proxy: KaiserMgr creates it from the config's sdkProxyClass and hands it its
 * chDetailJson entry, the exit callback and the activity's lifecycle. A proxy that logs in or pays
 * also implements IKaiserLogin or IKaiserPay.
 */
public abstract class KaiserSdkBase<T extends SdkParam> {
	private T param;
	private boolean supportLogin;
	private boolean supportPay;
	private IKaiserCallback exitCallback;
	private String userId;

	/**
	 * This names the SdkParam subclass that setParam parses the chDetailJson entry into.
	 */
	public abstract Class<T> getParamClass();

	/**
	 * Called on the UI thread once the sdk is loaded.
	 */
	public abstract void initBase();

	public void setParam(String json) {
		// getSdkId reads this param, so setParam must run before it, or getSdkId throws
		// NullPointerException.
		param = JSON.parseObject(json, getParamClass());
	}

	public T getParam() {
		return param;
	}

	public KaiserSdkId getSdkId() {
		// A new KaiserSdkId is built on every call, so callers should compare ids with getId(),
		// not by reference.
		return new KaiserSdkId(param.getSdkId());
	}

	public void setSupportLogin(boolean supportLogin) {
		this.supportLogin = supportLogin;
	}

	public void setSupportPay(boolean supportPay) {
		this.supportPay = supportPay;
	}

	public IKaiserCallback getExitCallback() {
		return exitCallback;
	}

	public void setExitCallback(IKaiserCallback exitCallback) {
		this.exitCallback = exitCallback;
	}

	public String getUserId() {
		// This is null until setUserId is called.
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Calls that only some sdks know (more games, game pause, game result); null when unused.
	 */
	public Object other(Object param) {
		return null;
	}

	/**
	 * True where this sdk shows its own exit flow and answers through the exit callback.
	 */
	public boolean onExit() {
		return false;
	}

	/**
	 * Each activity lifecycle call is logged under the sdk's name, e.g. "KsDebugProxy onResume".
	 */
	private void lifecycle(String call) {
		KsLog.i(getClass().getSimpleName() + " " + call);
	}

	/**
	 * The default hooks only log, and subclasses override them to forward the call to their sdk.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lifecycle("onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		lifecycle("onNewIntent");
	}

	public void onStart() {
		lifecycle("onStart");
	}

	public void onRestart() {
		lifecycle("onRestart");
	}

	public void onResume() {
		lifecycle("onResume");
	}

	public void onPause() {
		lifecycle("onPause");
	}

	public void onStop() {
		lifecycle("onStop");
	}

	public void onDestroy() {
		lifecycle("onDestroy");
	}

	public void onAttachedToWindow() {
		lifecycle("onAttachedToWindow");
	}
}
