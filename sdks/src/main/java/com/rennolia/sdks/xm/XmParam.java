/*
 * Declares the Xiaomi channel configuration: two editable items, appId and appKey, each starting
 * with an empty value, plus the channel id, short name, version strings and pay support.
 */
package com.rennolia.sdks.xm;

import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.constant.KaiserInnerConst.SdkType;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.param.SdkParamItem;

public class XmParam extends SdkParam{
	
	private SdkParamItem appId = new SdkParamItem("appId", "", "后台获取或商务获取", false);
	private SdkParamItem appKey = new SdkParamItem("appKey", "", "应用秘钥", false);

	public XmParam() {
		
		super(KaiserChannelId.MI, "xm", "4.6.11", "1");
		this.addSupportType(SdkType.SDK_PAY);
		
		// Records the names of XmApp and XmProxy, tying this parameter set to the classes that
		// read it.
		setSdkAppliClass(XmApp.class.getName());
		setSdkProxyClass(XmProxy.class.getName());
		
	}

	public SdkParamItem getAppKey() {
		return appKey;
	}
	public void setAppKey(SdkParamItem appKey) {
		this.appKey = appKey;
	}
	public SdkParamItem getAppId() {
		return appId;
	}
	public void setAppId(SdkParamItem appId) {
		this.appId = appId;
	}
}
