// Stand-in for China Telecom's billing SDK: init is logged, pay answers unpaid (payFailed) unless
// a test has called setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;
import com.rennolia.phone.StandIn;

public class EgamePay {
	private static boolean paid;

	/** For tests only: whether billing answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
		StandIn.log("EgamePay.init");
	}

	public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
		StandIn.log("EgamePay.pay " + params);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.paySuccess(params);
				} else {
					listener.payFailed(params, -1);
				}
			}
		});
	}
}
