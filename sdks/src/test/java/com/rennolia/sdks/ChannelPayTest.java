/*
 * Checks how KaiserMgr picks and drives a pay SDK: SIM codes 46000, 46001 and 46003 give 2, 3 and
 * 4, no SIM with network gives 26, control 1=2 forces 26, and with network a server net id of 4
 * overrides the 46000 SIM. Without network the SIM's carrier is used, and with no SIM either, 2.
 * Each SDK answers unpaid until setPaid(true), so a failure message is expected first.
 */
package com.rennolia.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.alibaba.fastjson.JSON;
import com.rennolia.phone.Phone;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.mgr.KaiserThirdPayMgr;
import com.talsabex.sgkp.MainActivity;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChannelPayTest extends ChannelTestBase {
	/**
	 * The callback codes and data of payGem, in arrival order; JUnit makes a new instance for each
	 * test, so each starts empty.
	 */
	private final List<String> results = new ArrayList<String>();

	/** Starts the game with the phone's state, the server's net id and control values. */
	private void start(boolean networkOn, String simOperator, int net, String control) throws Exception {
		Phone.setNetwork(networkOn);
		Phone.setSim(simOperator);
		startServer(net, control);
		startGame();
	}

	private void buyGem(int purchaseId) throws InterruptedException {
		// The last argument is the purchase id that comes back in GameMgr.PurchaseSuc, as
		// PurchaseSuc(8) after buyGem(8).
		MainActivity.onPurchase("gem", 600, "Gem", "60 gems", purchaseId);
		settle();
	}

	/** Pays through KaiserMgr's routing with a callback of the test's own, to see the result's data. */
	private void payGem() throws InterruptedException {
		UserPayInfo request = new UserPayInfo();
		request.setOrderNum("local1");
		request.setProductName("Gem");
		request.setFixProductDiyId("gem");
		request.setPrice(600);
		// Unlike buyGem, this bypasses MainActivity and gives KaiserMgr.pay a callback that
		// records the code and data, e.g. "301 {...}" for a paid order.
		KaiserMgr.getInstance().pay(request, (iRet, dataObj, desc) -> results.add(iRet + " " + dataObj));
		settle();
	}

	@Test
	public void chinaMobileSimPaysByYdjdWithTheProductCodeAndThePaddedChannel() throws Exception {
		start(true, "46000", 0, "");
		assertEquals(2, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		// The billing index 001 is the gem's code, and cpParam is the channel "test" padded with
		// '*' to 16 characters.
		assertTrue(standInCalls().contains("GameInterface.doBilling 001 test************"));
		assertNull(server.getLastOrderForm()); // an SMS sdk asks for no order
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(支付失败  null)"));
		GameInterface.setPaid(true);
		buyGem(8);
		assertTrue(unityMessages().contains("GameMgr.PurchaseSuc(8)"));
	}

	@Test
	public void chinaUnicomSimPaysByLtWithTheOrderMoneyGoodsAndType3() throws Exception {
		start(true, "46001", 0, "");
		assertEquals(3, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		assertTrue(standInCalls().contains("Utils.pay 9001"));
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(unpaid 支付失败  null)"));
		Utils.setPaid(true);
		payGem();
		// 301 is the paid code, and the data's type 3 equals getCurrentPay for this SIM, as type 4
		// does for 46003 below.
		assertEquals("301 {\"pay_orderno\":\"local1\",\"money\":600,\"goods\":\"Gem\",\"type\":3}", results.get(0));
	}

	@Test
	public void chinaTelecomSimPaysByDxWithType4() throws Exception {
		start(true, "46003", 0, "");
		assertEquals(4, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		assertTrue(standInCalls().contains("EgamePay.pay {priority=sms, toolsAlias=TOOL1}"));
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(支付失败  null)"));
		EgamePay.setPaid(true);
		payGem();
		assertEquals(4, JSON.parseObject(results.get(0).substring(4)).getIntValue("type"));
		assertTrue(results.get(0).startsWith("301 "));
	}

	@Test
	public void withoutSimXiaomiTakesAnOrderAndLogsInOnceBeforePaying() throws Exception {
		start(true, null, 0, "");
		assertEquals(26, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		// Unlike the 46000 case, whose order form stays null, this path posts an order to the
		// server with channel xm.
		assertEquals("xm", server.getLastOrderForm().get("channel"));
		// The first purchase opens a login dialog, and tapping 登录 signs in; the second purchase
		// does not ask again, so miLogin appears once.
		tap("登录");
		buyGem(8);
		List<String> xiaomi = new ArrayList<String>();
		for (String call : standInCalls()) {
			if (call.startsWith("MiCommplatform.mi")) {
				// Each call is cut to its method name, plus " gem" where it ends with "sgkp.gem
				// x1", so the list shows both the order and the product.
				xiaomi.add(call.split(" ")[0] + (call.endsWith(" sgkp.gem x1") ? " gem" : ""));
			}
		}
		assertEquals(List.of("MiCommplatform.miLogin", "MiCommplatform.miUniPay gem", "MiCommplatform.miUniPay gem"), xiaomi);
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(支付失败  null)"));
	}

	@Test
	public void aCancelledXiaomiSignInFailsThePurchase() throws Exception {
		start(true, null, 0, "");
		buyGem(7);
		tap("取消");
		assertTrue(unityMessages().contains("GameMgr.PurchaseFail(登录失败  null)"));
		assertFalse(standInCalls().stream().anyMatch(call -> call.startsWith("MiCommplatform.miUniPay")));
	}

	@Test
	public void serverControl2SendsEvenASimPaymentToXiaomi() throws Exception {
		// Control 1=2 overrides the 46000 SIM, which alone gives 2.
		start(true, "46000", 0, "1=2");
		assertEquals(26, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		tap("登录");
		assertTrue(standInCalls().stream().anyMatch(call -> call.startsWith("MiCommplatform.miUniPay")));
	}

	@Test
	public void serverNetIdChoosesTheSdkWhereNoCarrierRuleComesFirst() throws Exception {
		start(true, "46000", 4, "");
		assertEquals(4, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		assertTrue(standInCalls().contains("EgamePay.pay {priority=sms, toolsAlias=TOOL1}"));
	}

	@Test
	public void withoutNetworkTheCarrierPaysAndWithoutSimTooTheDefault() throws Exception {
		start(false, "46001", 4, "");
		assertEquals(3, KaiserMgr.getInstance().getCurrentPay());
		buyGem(7);
		assertTrue(standInCalls().contains("Utils.pay 9001"));
		// getCurrentPay follows the phone's state on each call, so removing the SIM switches it to
		// 2 without a restart.
		Phone.setSim(null);
		assertEquals(2, KaiserMgr.getInstance().getCurrentPay());
		buyGem(8);
		assertTrue(standInCalls().contains("GameInterface.doBilling 001 test************"));
	}

	@Test
	public void thirdPayRedirectsSmsPayToXiaomiOnlyUnderControl3() throws Exception {
		start(true, "46000", 0, "1=1");
		UserPayInfo request = new UserPayInfo();
		request.setPrice(600);
		request.setFixProductDiyId("gem");
		// Under control 1=1 thirdPay returns false and calls nothing, so results stays empty.
		assertFalse(KaiserThirdPayMgr.getInstance().thirdPay(2, request, (iRet, dataObj, desc) -> results.add("" + iRet)));
		settle();
		assertTrue(results.isEmpty());

		// With 3 set, the same call returns true, signs in and pays through MiCommplatform, and
		// reports code 302.
		KaiserThirdPayMgr.getInstance().setThirdPayCtr(3);
		assertTrue(KaiserThirdPayMgr.getInstance().thirdPay(2, request, (iRet, dataObj, desc) -> results.add("" + iRet)));
		settle();
		tap("登录");
		assertTrue(standInCalls().stream().anyMatch(call -> call.startsWith("MiCommplatform.miLogin")));
		assertTrue(standInCalls().stream().anyMatch(call -> call.startsWith("MiCommplatform.miUniPay")));
		assertEquals(List.of("302"), results);
	}
}
