package com.rennolia.single.face;

import com.rennolia.single.entry.GameInfo;

/**
 * A channel sdk that logs the player in.
 */
public interface IKaiserLogin {
	void login(IKaiserCallback callback);

	boolean supportLogout();

	void logout();

	boolean supportSubmitGameInfo();

	/**
	 * KaiserMgr calls this only on the first login sdk, and only after supportSubmitGameInfo
	 * returned true.
	 */
	void submitGameInfo(GameInfo gameInfo);
}
