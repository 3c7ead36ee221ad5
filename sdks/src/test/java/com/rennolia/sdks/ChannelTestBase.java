package com.rennolia.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.rennolia.phone.StandIn;
import com.rennolia.sdks.lt.LtApp;
import com.talsabex.sgkp.GameTestBase;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The channel package: the app with kaiser.json's four channel adapters on their SDK stand-ins. */
public abstract class ChannelTestBase extends GameTestBase {
	@After
	public void resetChannels() {
		LtApp.mApplication = null;
		GameInterface.setPaid(false);
		Utils.setPaid(false);
		EgamePay.setPaid(false);
		MiCommplatform.setPaid(false);
	}

	/** A ready SIM of this operator (e.g. 46000), or none for null. */
	protected static void sim(String operator) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(operator == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator(operator == null ? "" : operator);
	}

	protected static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** What the SDK stand-ins were asked so far, e.g. "EgamePay.init". */
	protected static List<String> standInCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StandIn.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}
}
