/*
 * Describes the debug channel: id 40000, a display name, version strings, login and pay support,
 * and the proxy and application classes to load, plus one GameId setting.
 */
package com.rennolia.single.debugchannel;

import com.rennolia.single.constant.KaiserInnerConst.SdkType;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.param.SdkParamItem;

/**
 * debug 模式下的测试Param类，
 * 用于加载文件后检测是否继承成功
 */
public class KsDebugParam extends SdkParam {
	/**
	 * Starts with an empty value; setGameId replaces the whole item.
	 */
	private SdkParamItem GameId = new SdkParamItem("GameId", "", "后台获取或商务获取", false);

	public KsDebugParam() {
		super(40000, "测试渠道", "1.0", "1");
		addSupportType(SdkType.SDK_LOGIN);
		addSupportType(SdkType.SDK_PAY);
		setSdkProxyClass(KsDebugProxy.class.getName());
		setSdkAppliClass(KsDebugApp.class.getName());
	}

	public SdkParamItem getGameId() {
		return GameId;
	}

	public void setGameId(SdkParamItem gameId) {
		GameId = gameId;
	}
}
