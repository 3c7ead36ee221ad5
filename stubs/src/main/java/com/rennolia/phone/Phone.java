// Stand-in for the phone and for Unity's scripts (the host's part, not the project's): the README's
// start command. Under Robolectric it starts the app as a phone does (the Application from the
// manifest, the launcher, the activity it opens) against the Kaiser server stand-in, then performs
// the steps of -Dsteps=..., separated by ';':
//   <MainActivity method>[:arg,arg,...]  as the game's scripts call it, e.g. onPurchase:gem,600,Gem,60 gems,7
//   tap:<text>                           taps the button with that text in a dialog that is showing
//   sim:<operator code> | sim:none       puts a ready SIM of that carrier in, or takes it out
//   network:on | network:off             the phone's network
// and after each prints every dialog's text, every toast, what the SDK stand-ins were asked and every
// message Unity received.
// -Dnet=<sdk id> and -Dcontrol=<key=value,...> are the server stand-in's answers. It asserts nothing.
// The channel tests set the phone's state through setSim and setNetwork.
package com.rennolia.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolia.kaiserserver.KaiserServer;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	private final List<Dialog> seenDialogs = new ArrayList<Dialog>();
	private int seenToasts;
	private int seenMessages;
	private int seenCalls;
	private Activity activity;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		KaiserServer server = new KaiserServer(Integer.parseInt(System.getProperty("net", "0").trim()),
				System.getProperty("control", ""));
		Class.forName("com.rennolia.single.constant.KaiserInnerConst").getField("URL_HOST").set(null, server.getUrl());
		setNetwork(true);
		System.out.println("== start: " + app.getClass().getName() + ", server stand-in at " + server.getUrl());
		report();

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launch);
		System.out.println("== launcher " + splash.getClass().getName());
		Bitmap shown = null;
		Intent next = null;
		int ms = 0;
		for (; next == null && ms <= 60000; ms += 100) {
			Bitmap now = splashImage(splash.getWindow().getDecorView());
			if (now != null && now != shown) {
				System.out.printf("  splash, %d ms: shows a %dx%d image of #%06X%n", ms, now.getWidth(),
						now.getHeight(), now.getPixel(0, 0) & 0xFFFFFF);
				shown = now;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("  splash, " + ms + " ms: opens " + (next == null ? "nothing" : next.getComponent().getClassName())
				+ (splash.isFinishing() ? " and finishes" : ""));
		if (next == null) {
			return;
		}
		activity = start(next);
		System.out.println("== " + activity.getClass().getSimpleName() + " started");
		report();

		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("== " + step.trim());
				perform(step.trim());
				report();
			}
		}
		server.stop();
	}

	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void perform(String step) throws Exception {
		int colon = step.indexOf(':');
		String name = colon < 0 ? step : step.substring(0, colon);
		String arg = colon < 0 ? "" : step.substring(colon + 1);
		Context app = RuntimeEnvironment.getApplication();
		if (name.equals("tap")) {
			tap(arg);
		} else if (name.equals("network")) {
			setNetwork(arg.equals("on"));
		} else if (name.equals("sim")) {
			setSim(arg.equals("none") ? null : arg);
		} else {
			String[] args = arg.isEmpty() ? new String[0] : arg.split(",");
			for (Method method : activity.getClass().getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					Object[] values = new Object[args.length];
					for (int i = 0; i < args.length; i++) {
						boolean isInt = method.getParameterTypes()[i] == int.class;
						values[i] = isInt ? (Object) Integer.parseInt(args[i].trim()) : args[i];
					}
					method.invoke(activity, values);
					return;
				}
			}
			System.out.println("  no method " + name + " with " + args.length + " arguments");
		}
	}

	/** A ready SIM of this operator (e.g. 46000), or none for null. */
	public static void setSim(String operator) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(operator == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator(operator == null ? "" : operator);
	}

	public static void setNetwork(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private void tap(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				View button = find(dialogs.get(i).getWindow().getDecorView(), text);
				if (button != null) {
					button.performClick();
					return;
				}
			}
		}
		System.out.println("  no button " + text + " in a dialog that is showing");
	}

	private static View find(View root, String text) {
		for (View view : views(root, new ArrayList<View>())) {
			if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
				return view;
			}
		}
		return null;
	}

	private static Bitmap splashImage(View root) {
		for (View view : views(root, new ArrayList<View>())) {
			if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
				return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			}
		}
		return null;
	}

	/** The view and all views under it. */
	private static List<View> views(View view, List<View> all) {
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), all);
			}
		}
		return all;
	}

	/** Lets the main looper and the app's worker threads (server requests) run, then prints what appeared. */
	private void report() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!seenDialogs.contains(dialog)) {
				seenDialogs.add(dialog);
				System.out.println("  dialog" + (dialog.isShowing() ? "" : " (shown, now closed)") + ": "
						+ String.join(" | ", texts(dialog.getWindow().getDecorView())));
			}
		}
		if (ShadowToast.shownToastCount() > seenToasts) {
			int count = ShadowToast.shownToastCount() - seenToasts;
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast() + (count > 1 ? " (latest of " + count + ")" : ""));
			seenToasts = ShadowToast.shownToastCount();
		}
		List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag(StandIn.TAG);
		for (; seenCalls < calls.size(); seenCalls++) {
			System.out.println("  SDK stand-in: " + calls.get(seenCalls).msg);
		}
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
		for (; seenMessages < messages.size(); seenMessages++) {
			System.out.println("  Unity: " + messages.get(seenMessages).msg);
		}
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(root, new ArrayList<View>())) {
			if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
				String text = ((TextView) view).getText().toString().replace('\n', ' ');
				if (!text.isEmpty()) {
					texts.add(view.isClickable() ? "[" + text + "]" : text);
				}
			}
		}
		return texts;
	}
}
