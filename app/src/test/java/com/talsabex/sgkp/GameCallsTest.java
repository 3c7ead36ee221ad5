/*
 * Drives MainActivity's entry points the way the game's scripts call them, and checks the debug
 * channel's dialogs and the messages sent back to the game.
 */
package com.talsabex.sgkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.rennolia.single.mgr.KaiserMgr;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The game's calls as Unity's scripts make them, on the mother package's debug channel. */
public class GameCallsTest extends GameTestBase {
	private MainActivity game;

	@Before
	public void startTheGame() throws Exception {
		startServer(0, "1=1,5=1,2=2,3=3,4=4");
		game = startGame();
	}

	@Test
	public void loginSucceedsOnQuickLoginAndStartsAgainOnCancel() throws Exception {
		game.Login();
		settle();
		// Login must first send the game its default info message.
		assertTrue(unityMessages().contains("GameMgr.ClassifyDefaultInfo(A0#B11#B22#B33)"));
		tap("取消登陆");
		assertTrue(text(latestDialog()).contains("测试渠道登陆"));
		assertTrue(latestDialog().isShowing());
		// Cancelling, as the back key does, must bring the login dialog back rather than end the
		// login.
		latestDialog().cancel(); // back
		settle();
		assertTrue(latestDialog().isShowing());
		tap("快速登陆");
		assertTrue(unityMessages().contains("GameMgr.LoginSuc(登陆成功)"));
	}

	@Test
	public void purchaseTakesAnOrderThenPaysOrCancelsInTheDebugPayDialog() throws Exception {
		MainActivity.onPurchase("gem", 600, "Gem", "60 gems", 7);
		settle();
		// The debug pay dialog shows the request's product and its price in fen.
		assertTrue(text(latestDialog()).contains("productId=gem productName=Gem price=600"));
		tap("模拟支付");
		assertTrue(unityMessages().contains("GameMgr.PurchaseSuc(7)"));

		MainActivity.onPurchase("gold", 1200, "Gold", "gold", 8);
		settle();
		tap("取消支付");
		// A cancelled pay reports failure with its reason, followed by "null".
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(支付取消  null)"));
	}

	@Test
	public void purchaseFailsWithTheReasonWhereTheServerRefusesOrCantBeReached() throws Exception {
		int dialogs = ShadowDialog.getShownDialogs().size();
		// With an empty appid, the server refuses the order and its reason is passed on to the
		// game.
		KaiserMgr.getInstance().getJtc().setKsAppid("");
		MainActivity.onPurchase("gem", 600, "Gem", "60 gems", 7);
		settle();
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(下单失败,appid missing  null)"));

		// With the server stopped, the order request can't connect, and the network message is
		// reported instead.
		server.stop();
		MainActivity.onPurchase("gem", 600, "Gem", "60 gems", 9);
		settle();
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(您的网络不太好  null)"));
		// Only dialogs shown since the test started are checked, and none may be the debug pay
		// dialog, since no order was taken.
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
			assertFalse(text(dialog).contains("模拟支付")); // only the loading dialogs
		}
	}

	@Test
	public void playerInfoShowsTheRoleForTypes1To4ButNot3() throws Exception {
		// Expected send types, indexed by type minus 1; type 3 has none.
		String[] sendTypes = { "enterServer", "levelUp", null, "createRole" };
		for (int type = 1; type <= 4; type++) {
			int dialogs = ShadowDialog.getShownDialogs().size();
			MainActivity.SumbitPlayerInfo("r" + type, "Hero", 3, type);
			settle();
			if (type == 3) {
				// Type 3 must show no dialog at all.
				assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
			} else {
				assertTrue(text(latestDialog()).contains("sendtype=" + sendTypes[type - 1] + " RoleId=r" + type));
			}
		}
	}

	@Test
	public void moreGamesPauseAndGameResultEachShowTheOtherDialog() throws Exception {
		game.ShowGameCenter();
		game.OnGamePause();
		game.OnGameResult();
		settle();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// The last three dialogs, one for each call.
		for (Dialog dialog : dialogs.subList(dialogs.size() - 3, dialogs.size())) {
			assertTrue(text(dialog).contains("Other接口界面"));
		}
	}

	@Test
	public void exitShowsTheDebugExitDialogAndContinueKeepsTheGame() throws Exception {
		game.ExitGame();
		settle();
		Dialog exit = latestDialog();
		assertTrue(text(exit).contains("模拟渠道退出页面"));
		tap("继续游戏");
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());
		// Continuing must neither finish the activity nor tell the game to exit.
		assertFalse(unityMessages().contains("GameMgr.ExitGame(exit)"));
	}
}
