/*
 * Checks two TalsabexSDK phone queries on a started game: getAppVersion follows the package's
 * versionName and falls back to "1.0.0" when it is empty, and getProvidersName takes the carrier
 * from the subscriber id's prefix first, then from an exact match of the SIM operator code, else
 * gives 1.
 */
package com.talsabex.sgkp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** TalsabexSDK.getAppVersion() and getProvidersName(). */
public class PhoneInfoTest extends GameTestBase {
	@Test
	public void versionIsTheManifestsOr100WhereItHasNone() throws Exception {
		startServer(0, "");
		startGame();
		assertEquals("1.0.0", TalsabexSDK.getInstance().getAppVersion());
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Editing Robolectric's mutable package info takes effect without a restart, which shows
		// that getAppVersion reads the package info on each call.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "2.3";
		assertEquals("2.3", TalsabexSDK.getInstance().getAppVersion());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "";
		assertEquals("1.0.0", TalsabexSDK.getInstance().getAppVersion());
	}

	@Test
	public void carrierComesFromTheImsiPrefixElseTheExactSimOperatorElseMobile() throws Exception {
		// The permission is granted before the game starts, so the SDK's telephony reads run with
		// READ_PHONE_STATE held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		startServer(0, "");
		startGame();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimOperator("46001");
		phone.setSubscriberId("460031234567890");
		assertEquals(3, TalsabexSDK.getInstance().getProvidersName()); // the IMSI wins
		phone.setSubscriberId("460011234567890");
		assertEquals(2, TalsabexSDK.getInstance().getProvidersName());
		// With an empty subscriber id the SIM operator 46001 decides, giving 2, the same result as
		// the matching subscriber id above.
		phone.setSubscriberId("");
		assertEquals(2, TalsabexSDK.getInstance().getProvidersName());
		phone.setSimOperator("46003");
		assertEquals(3, TalsabexSDK.getInstance().getProvidersName());
		phone.setSimOperator("460031"); // compared exactly, not by prefix
		assertEquals(1, TalsabexSDK.getInstance().getProvidersName());
		phone.setSimOperator(null);
		assertEquals(1, TalsabexSDK.getInstance().getProvidersName());
	}
}
