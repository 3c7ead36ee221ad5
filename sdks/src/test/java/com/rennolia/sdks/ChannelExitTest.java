package com.rennolia.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennolia.phone.Phone;
import com.talsabex.sgkp.MainActivity;

import java.util.Collections;

import org.junit.Test;

/**
 * Checks the exit chain across two dialogs: the MiCommplatform confirmation comes first and the
 * GameInterface one second, a cancel in either stops it, and only confirming both sends
 * GameMgr.ExitGame(exit), exactly once; without network the first dialog is a different one.
 */
public class ChannelExitTest extends ChannelTestBase {
	@Test
	public void exitAsksXiaomiThenYdjdAndOnlyBothConfirmsEndTheGame() throws Exception {
		Phone.setNetwork(true);
		startServer(0, "");
		MainActivity game = startGame();
		game.ExitGame();
		settle();
		assertTrue(text(latestDialog()).contains("小米: 退出游戏?"));
		tap("取消");
		game.ExitGame();
		settle();
		// Confirming the first dialog opens the second, and cancelling that one must still keep
		// the game running.
		tap("退出");
		assertTrue(text(latestDialog()).contains("移动基地: 退出游戏?"));
		tap("取消");
		assertFalse(unityMessages().contains("GameMgr.ExitGame(exit)"));

		game.ExitGame();
		settle();
		tap("退出");
		tap("退出");
		assertEquals(1, Collections.frequency(unityMessages(), "GameMgr.ExitGame(exit)"));
	}

	@Test
	public void withoutNetworkXiaomiAsksWithItsOwnDialog() throws Exception {
		Phone.setNetwork(false);
		startServer(0, "");
		startGame().ExitGame();
		settle();
		assertTrue(text(latestDialog()).contains("确认退出 确定吗？"));
		tap("是");
		assertTrue(text(latestDialog()).contains("移动基地: 退出游戏?"));
	}
}
