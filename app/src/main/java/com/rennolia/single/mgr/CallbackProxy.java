package com.rennolia.single.mgr;

import android.os.Handler;

import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.utils.KsLog;

/**
 * Stands between a channel sdk and the caller: the sdk's result, from whatever thread, is kept and
 * its what posted with this proxy to KaiserMgr's handler, which hands it to the caller's callback
 * on the main thread through reSendCallback.
 */
public class CallbackProxy implements IKaiserCallback {
	private final Handler handler;
	private final int what;
	private IKaiserCallback callback;
	private int sdkId;
	private UserPayInfo payInfo;
	private int iRet;
	private Object dataObj;
	private String desc;

	public CallbackProxy(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	public synchronized void setBackAndReset(IKaiserCallback callback) {
		setBackAndReset(0, null, callback);
	}

	/**
	 * The caller's callback, with the sdk and order it waits for; a result kept before is dropped.
	 */
	public synchronized void setBackAndReset(int sdkId, UserPayInfo payInfo, IKaiserCallback callback) {
		this.callback = callback;
		this.sdkId = sdkId;
		this.payInfo = payInfo;
		// Clearing the result means a code from an earlier call can never be re-sent to the new
		// callback.
		this.iRet = 0;
		this.dataObj = null;
		this.desc = null;
	}

	@Override
	public synchronized void onCallback(int iRet, Object dataObj, String desc) {
		this.iRet = iRet;
		this.dataObj = dataObj;
		this.desc = desc;
		// The fields are written under the lock before the message is posted, so reSendCallback
		// reads one consistent result.
		handler.sendMessage(handler.obtainMessage(what, this));
	}

	/**
	 * Runs on the handler's (main) thread; a throw from the caller's callback is printed and goes
	 * no further.
	 */
	public void reSendCallback() {
		IKaiserCallback back;
		int ret;
		Object data;
		String text;
		// Values are copied under the lock and the callback runs outside it, so that callback can
		// call setBackAndReset or onCallback again without blocking on this proxy.
		synchronized (this) {
			back = callback;
			ret = iRet;
			data = dataObj;
			text = desc;
		}
		KsLog.i("callback " + what + ": " + ret + " " + text + " sdk:" + sdkId
				+ (payInfo == null ? "" : " order:" + payInfo.getOrderNum()));
		// A proxy reset with a null callback logs the result and drops it.
		if (back == null) {
			return;
		}
		try {
			back.onCallback(ret, data, text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
