// Stand-in for Xiaomi's game SDK: Init is logged with the app's id and key; sign-in asks with a
// plain two-button dialog, 登录 signs in a new account and 取消 answers -12; pay answers unpaid
// (-18003) unless a test has called setPaid(true); exit asks the same way (10001 confirms).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.rennolia.phone.StandIn;

public class MiCommplatform {
	private static MiCommplatform instance;
	private static boolean paid;
	private static long lastUid = 10000;

	public static void Init(Context context, MiAppInfo appInfo) {
		StandIn.log("MiCommplatform.Init " + appInfo.getAppId() + " " + appInfo.getAppKey());
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/** For tests only: whether billing answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
		StandIn.log("MiCommplatform.miLogin");
		StandIn.ask(activity, "小米: 登录?", "登录", () -> {
			long uid = ++lastUid;
			listener.finishLoginProcess(0, new MiAccountInfo(uid, "session" + uid));
		}, "取消", () -> listener.finishLoginProcess(-12, null));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		StandIn.log("MiCommplatform.miUniPay " + buyInfo.getCpOrderId() + " " + buyInfo.getProductCode() + " x" + buyInfo.getCount());
		activity.runOnUiThread(() -> listener.finishPayProcess(paid ? 0 : -18003));
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		StandIn.ask(activity, "小米: 退出游戏?", "退出", () -> listener.onExit(10001), "取消", () -> listener.onExit(10000));
	}
}
