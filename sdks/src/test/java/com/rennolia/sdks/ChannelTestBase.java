package com.rennolia.sdks;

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
import org.robolectric.shadows.ShadowLog;

/** The channel package: the app with kaiser.json's four channel adapters on their SDK stand-ins. */
public abstract class ChannelTestBase extends GameTestBase {
	/**
	 * The paid flags and LtApp.mApplication are static, so without this reset they would carry
	 * into the next test.
	 */
	@After
	public void resetChannels() {
		LtApp.mApplication = null;
		GameInterface.setPaid(false);
		Utils.setPaid(false);
		EgamePay.setPaid(false);
		MiCommplatform.setPaid(false);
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
