package com.talsabex.sgkp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennolia.kaiserserver.KaiserServer;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.mgr.KaiserAppMgr;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.mgr.KaiserParamMgr;
import com.rennolia.single.mgr.KaiserThirdPayMgr;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric starts GameApplication from the manifest before each test; the singletons that it
 * and the game fill are cleared after each test, as are Bugly and the handler it installs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Captured at class load, so each test can restore what Bugly replaced.
	 */
	private static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
	protected KaiserServer server;

	/** Starts the server stand-in with these answers and points the app at it. */
	protected void startServer(int net, String control) throws Exception {
		server = new KaiserServer(net, control);
		// URL_HOST is static, so every later request in this test goes to this server.
		KaiserInnerConst.URL_HOST = server.getUrl();
	}

	/** MainActivity as the splash opens it, once its init (the remote config) has answered. */
	protected static MainActivity startGame() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	@After
	public void resetApp() throws Exception {
		if (server != null) {
			server.stop();
		}
		CrashReport.closeBugly();
		Thread.setDefaultUncaughtExceptionHandler(DEFAULT_HANDLER);
		for (Class<?> c : new Class<?>[] { KaiserMgr.class, KaiserAppMgr.class, KaiserParamMgr.class,
				KaiserThirdPayMgr.class, TalsabexSDK.class }) {
			// Cleared so that the next test's GameApplication and startGame build fresh
			// singletons.
			clear(c, "instance");
		}
		clear(UnitySplash.class, "mInstance");
		// httpResult is static and isn't in the cleared list, so it is reset to its declared
		// default.
		TalsabexSDK.httpResult = "A0#B10#B20#B30";
	}

	protected static void clear(Class<?> c, String name) throws Exception {
		java.lang.reflect.Field field = c.getDeclaredField(name);
		field.setAccessible(true);
		// Works only on static fields, since the null receiver fails for instance fields.
		field.set(null, null);
	}

	/** Runs what the main looper has (2 s of its time), after the worker threads (remote config, order) have answered. */
	protected static void settle() throws InterruptedException {
		// 20 rounds of 100 ms of looper time make the 2 s; the real 50 ms sleeps give worker
		// threads time to post.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** What the game's scripts received so far, as "GameMgr.method(message)". */
	protected static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the button with this text in the latest dialog, then lets the answer arrive. */
	protected static void tap(String label) throws InterruptedException {
		// Throws NullPointerException when no view has this exact text.
		find(latestDialog().getWindow().getDecorView(), label).performClick();
		settle();
	}

	private static View find(View view, String label) {
		// Matches the whole text exactly, depth first; the first match wins.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** All the dialog's texts, in order, new lines as spaces. */
	protected static String text(Dialog dialog) {
		return text(dialog.getWindow().getDecorView()).replace('\n', ' ');
	}

	private static String text(View view) {
		// Each TextView's text is followed by a space, so texts never run together.
		String text = view instanceof TextView ? ((TextView) view).getText() + " " : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
