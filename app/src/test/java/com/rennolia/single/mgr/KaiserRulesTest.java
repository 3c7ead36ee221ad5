/*
 * Checks, against GameTestBase's test server and a started game, the order rule, the callback
 * proxy's thread hand-off, an init that fails early and a third-party pay that needs a login
 * first.
 */
package com.rennolia.single.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.param.SdkParam;
import com.talsabex.sgkp.GameTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that the game's calls rest on. */
public class KaiserRulesTest extends GameTestBase {
	@Test
	public void orderIsAskedOnlyForNonSmsSdksWithThePriceInYuan() throws Exception {
		startServer(0, "");
		startGame();
		// Sets up one pay item: 650 fen for product gem, with channel code C1.
		SdkParam param = JSON.parseObject("{\"fixPayItems\":[{\"price\":650,\"productId\":\"gem\",\"productCode\":\"C1\"}]}",
				SdkParam.class);
		UserPayInfo request = new UserPayInfo();
		request.setOrderNum("local1");
		request.setProductName("Gem");
		request.setFixProductDiyId("gem");
		request.setPrice(650);

		// Called with 2, which the test treats as an SMS sdk: no order is asked of the server, the
		// local order number is kept and the pay item is still found by price and product id.
		ServerPayInfo sms = KaiserPayHelper.getKaiserOrder(request, 2, null, param);
		assertNull(server.getLastOrderForm());
		assertEquals("local1", sms.getKaiserOrderNum());
		assertEquals("C1", sms.getFixPayItem().getProductCode());

		ServerPayInfo debug = KaiserPayHelper.getKaiserOrder(request, 0, null, param);
		// The price reaches the server in yuan, so 650 fen is sent as "6.5".
		assertEquals("6.5", server.getLastOrderForm().get("price"));
		// With an order request, the server's order number replaces the local one.
		assertNotEquals("local1", debug.getKaiserOrderNum());
	}

	@Test
	public void callbackProxyDeliversOnTheMainThreadAndSurvivesACallbackThatThrows() throws Exception {
		final CallbackProxy[] proxy = new CallbackProxy[1];
		// A handler on the main looper, like KaiserMgr's, that calls reSendCallback for each
		// message.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				proxy[0].reSendCallback();
			}
		};
		proxy[0] = new CallbackProxy(handler, 5);
		final List<String> got = new ArrayList<String>();
		proxy[0].setBackAndReset(0, null, (iRet, dataObj, desc) -> {
			got.add(iRet + " " + desc + " main:" + (Looper.myLooper() == Looper.getMainLooper()));
			// Throws so the test can show that reSendCallback catches the exception and the test
			// still completes.
			throw new IllegalStateException("the game's callback fails");
		});
		Thread sdk = new Thread(() -> proxy[0].onCallback(301, null, "支付成功"));
		sdk.start();
		sdk.join();
		// Nothing has run on the sdk thread, because onCallback only posts a message and the
		// result waits for the main looper.
		assertTrue(got.isEmpty());
		// Robolectric runs the posted message here, on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("301 支付成功 main:true"), got);
	}

	@Test
	public void initThatFailsBeforeItStartsStillAnswersTheCaller() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no config, init fails before it starts, yet the caller must still get code 100, an
		// init result.
		KaiserMgr.getInstance().setJtc(null);
		List<Integer> got = new ArrayList<Integer>();
		KaiserMgr.getInstance().initKaiser(activity, false, "app", (iRet, dataObj, desc) -> got.add(iRet));
		assertEquals(List.of(100), got);
	}

	@Test
	public void thirdPayLogsInFirstAndACancelledLoginFailsThePay() throws Exception {
		startServer(0, "1=3");
		startGame();
		UserPayInfo request = new UserPayInfo();
		request.setPrice(600);
		request.setFixProductDiyId("gem");
		List<Integer> got = new ArrayList<Integer>();
		assertTrue(KaiserThirdPayMgr.getInstance().thirdPay(2, request, (iRet, dataObj, desc) -> got.add(iRet)));
		settle();
		// Cancelling the login that the pay starts with ends the pay with 302, a pay code.
		tap("取消登陆");
		assertEquals(List.of(302), got);
	}
}
