/*
 * Checks app start and game init: the manifest's Application and its toast, the launcher splash
 * showing two images for 1000 and 1500 ms before opening MainActivity, how the server's control
 * values become TalsabexSDK.httpResult or leave it at the default, the Unity splash's lifetime,
 * and the channel id sent to the game's scripts.
 */
package com.talsabex.sgkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennolia.sdkproxy.activity.KaiserActivity;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTestBase {
	@Test
	public void appStartCreatesTheDebugChannelsApplicationAdapter() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertEquals("Kaiser Application 已经继承成功.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launcherShowsTheSplashImagesInOrderThenOpensMainActivity() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The splash is built from that same launch intent, so it starts as it would on a phone.
		assertEquals(KaiserActivity.class.getName(), launch.getComponent().getClassName());
		KaiserActivity splash = Robolectric.buildActivity(KaiserActivity.class, launch).setup().get();
		RelativeLayout root = splash.findViewById(R.id.ks_splash_root_layout);
		ImageView image = (ImageView) root.getChildAt(0);
		// The first pixel tells which splash image is shown; each trailing comment pairs an image
		// with its display time in ms.
		assertEquals(0xFFC81E28, splashColour(image)); // 1_1000
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(0xFF7828A0, splashColour(image)); // 2_1500
		// At 2400 ms, 100 short of the two images' 2500 ms total, nothing has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 1000 + 1500 ms in all
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private static int splashColour(ImageView image) {
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return bitmap.getPixel(0, 0);
	}

	@Test
	public void initTurnsTheServersControlValuesIntoTheClassifyString() throws Exception {
		// Traced: keys 2, 3 and 4 set the digit after B1, B2 and B3, turning the default
		// A0#B10#B20#B30 into A0#B11#B22#B33.
		startServer(0, "1=1,5=1,2=2,3=3,4=4");
		startGame();
		assertEquals("A0#B11#B22#B33", TalsabexSDK.httpResult);
		assertTrue(ShadowDialog.getShownDialogs().size() >= 2); // the loading dialog, the debug channel's init
		// Dialog 0, the loading dialog, must already be dismissed once init has answered.
		assertTrue(!ShadowDialog.getShownDialogs().get(0).isShowing());
	}

	@Test
	public void initAgainstAServerThatFailsKeepsTheDefaultClassifyString() throws Exception {
		startServer(0, "1=1,5=2,2=2,3=3,4=4");
		// With the server stopped the init request fails, so httpResult keeps the default that
		// resetApp restores after each test.
		server.stop();
		startGame();
		assertEquals("A0#B10#B20#B30", TalsabexSDK.httpResult);
	}

	@Test
	public void unitySplashShowsOnStartUntilHideSplash() throws Exception {
		startServer(0, "");
		MainActivity game = startGame();
		UnityPlayer player = (UnityPlayer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// hideSplash removes both views only once its work runs on the main looper, hence the idle
		// before the check.
		assertEquals(2, player.getChildCount()); // the white background, the image over it
		game.hideSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, player.getChildCount());
	}

	@Test
	public void getOwnChannelIdSendsTheManifestsChannel() throws Exception {
		startServer(0, "");
		startGame().GetOwnChannelId();
		settle();
		assertTrue(unityMessages().contains("GameMgr.ClassifyChannelId(test)"));
	}
}
