package com.rennolia.single.face;

import com.rennolia.single.entry.ServerPayInfo;

import java.util.Map;

/**
 * A channel sdk that takes payments.
 */
public interface IKaiserPay {
	/**
	 * KaiserMgr calls this from its handler once the order request has succeeded; the callback may
	 * be answered from any thread.
	 */
	void pay(ServerPayInfo payInfo, IKaiserCallback callback);

	/**
	 * Extra values sent with the order request as its "ext"; null for none.
	 */
	Map<String, String> prePayOtherParam();
}
