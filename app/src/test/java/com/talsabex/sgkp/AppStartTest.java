package com.talsabex.sgkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest extends GameTestBase {
	@Test
	public void appStartCreatesTheDebugChannelsApplicationAdapter() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertEquals("Kaiser Application 已经继承成功.", ShadowToast.getTextOfLatestToast());
	}
}
