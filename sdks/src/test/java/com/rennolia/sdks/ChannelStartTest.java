package com.rennolia.sdks;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Checks what the channel adapters do at app start (unipay install before
 * UnicomApplication.onCreate, MiCommplatform.Init with the app id and key) and at game init (the
 * GameInterface and EgamePay init calls).
 */
public class ChannelStartTest extends ChannelTestBase {
	@Test
	public void appStartInstallsUnicomAndInitsXiaomiWithTheConfigsAppIdAndKey() {
		List<String> calls = standInCalls();
		assertTrue(calls.contains("unipay.install com.talsabex.sgkp"));
		assertTrue(calls.indexOf("UnicomApplication.onCreate") > calls.indexOf("unipay.install com.talsabex.sgkp"));
		assertTrue(calls.contains("MiCommplatform.Init YOUR_MI_APPID YOUR_MI_APPKEY"));
	}

	@Test
	public void gameInitRunsEachAdaptersInitBase() throws Exception {
		startServer(0, "");
		startGame();
		assertTrue(standInCalls().contains("GameInterface.initializeApp 0123456789012345"));
		assertTrue(standInCalls().contains("EgamePay.init"));
	}
}
