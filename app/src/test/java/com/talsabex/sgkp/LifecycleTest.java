/*
 * Drives MainActivity through pause, stop, restart, resume, a new intent, an activity result,
 * window attachment and destroy, then checks that each step reached the channel SDK once and in
 * order by collecting the "KsDebugProxy " lines logged under the "Kaiser" tag.
 */
package com.talsabex.sgkp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends GameTestBase {
	@Test
	public void eachLifecycleStepReachesTheChannelSdkUnderItsOwnName() throws Exception {
		startServer(0, "");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		// Clearing the log drops the calls made while setup created and started the activity, so
		// only the steps below are compared.
		ShadowLog.clear();
		controller.pause().stop().restart().resume(); // restart: onRestart, onStart
		controller.newIntent(new Intent());
		Intent request = new Intent("pick");
		controller.get().startActivityForResult(request, 1);
		// Result code -1 is Activity.RESULT_OK, so with request code 1 the expected entry is
		// "onActivityResult 1 -1".
		shadowOf(controller.get()).receiveResult(request, -1, new Intent());
		controller.get().onAttachedToWindow();
		controller.pause().stop().destroy();

		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kaiser")) {
			if (item.msg.startsWith("KsDebugProxy ")) {
				calls.add(item.msg.substring("KsDebugProxy ".length()));
			}
		}
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult 1 -1", "onAttachedToWindow", "onPause", "onStop", "onDestroy"), calls);
	}
}
