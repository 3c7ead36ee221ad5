// Stand-in for China Mobile's billing SDK: init is logged, billing answers unpaid (2) unless a
// test has called setPaid(true), and exit asks with a plain two-button dialog.
package cn.cmgame.billing.api;

import android.app.Activity;

import com.rennolia.phone.StandIn;


public class GameInterface {
	private static boolean paid;

	public interface ILoginCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: whether billing answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity, String value, ILoginCallback callback) {
		StandIn.log("GameInterface.initializeApp " + value);
	}

	public static void doBilling(Activity activity, final boolean useSms, boolean repeated, final String billingIndex,
			final String cpParam, final IPayCallback callback) {
		StandIn.log("GameInterface.doBilling " + billingIndex + " " + cpParam);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onResult(paid ? 1 : 2, billingIndex, cpParam);
			}
		});
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		StandIn.ask(activity, "移动基地: 退出游戏?", "退出", callback::onConfirmExit, "取消", callback::onCancelExit);
	}
}
