// Stand-in for China Unicom's billing SDK: pay answers unpaid (flag 2) unless a test has called
// setPaid(true).
package com.unicom.dcLoader;

import android.app.Activity;

import com.rennolia.phone.StandIn;

public class Utils {
	private static Utils instance;
	private static boolean paid;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int subFlag, String resultMsg);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/** For tests only: whether billing answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, final String payCode, final UnipayPayResultListener listener) {
		StandIn.log("Utils.pay " + payCode);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.PayResult(payCode, paid ? 1 : 2, 0, paid ? "paid" : "unpaid");
			}
		});
	}
}
