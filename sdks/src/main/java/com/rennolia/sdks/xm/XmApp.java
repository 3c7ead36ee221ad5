/*
 * Initializes the Xiaomi game-center SDK when the host application starts. It reads the app id and
 * key from this channel's parameter object, whose type getParamClass reports to the base class.
 */
package com.rennolia.sdks.xm;

import android.app.Application;

import com.rennolia.single.base.ApplicationBase;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class XmApp extends ApplicationBase<XmParam> {
	
	@Override
	public void onCreate(Application application) {
		super.onCreate(application);
		
		MiAppInfo appInfo = new MiAppInfo();
	    appInfo.setAppId(this.getParam().getAppId().getValue());  //填入你在MI 注册的米币appid
	    appInfo.setAppKey(this.getParam().getAppKey().getValue());//填入你在MI 注册的米币appKey
	    MiCommplatform.Init(application, appInfo);
		
	}

	@Override
	public Class<XmParam> getParamClass() {
	
		return XmParam.class;
	}

}
