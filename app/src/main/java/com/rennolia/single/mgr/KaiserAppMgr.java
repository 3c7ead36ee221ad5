/*
 * Loads the channel configuration once and starts Bugly crash reporting when the configuration
 * carries a Bugly app id. It then builds, by reflection, one ApplicationBase for each configured
 * SDK entry that names an application class. Each lifecycle forwarder calls initApp first, so
 * whichever callback the host Application delivers first triggers setup. The forwarder then relays
 * the callback to every built instance in configuration order, and the singleton keeps that list
 * for all later calls.
 */
package com.rennolia.single.mgr;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.rennolia.single.base.ApplicationBase;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.KsUtil;
import com.rennolia.single.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * KaiserAppMgr 此处获取所有appli实例，实现其中的对应方法，保证所有第三方能够收到Application中的对应生命周期通知 * <br/>
 */
public class KaiserAppMgr{
	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static KaiserAppMgr instance;
	/**
	 * Stays null until initApp completes, and the forwarders below iterate it only after calling
	 * initApp.
	 */
	private List<ApplicationBase<?>> appList=null;
	/**
	 * Set only at the very end of initApp, so later calls return immediately and no SDK instance
	 * is created twice.
	 */
	private boolean inited=false;
	@SuppressWarnings("rawtypes")
	public static KaiserAppMgr getInstance() {
		if(instance==null){
			instance=new KaiserAppMgr();
		}
		return instance;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void initApp(Application application) {
		if (inited) {
			return;
		}
		// Must run first, because it parses the configuration and stores the JsonToClient in
		// KaiserMgr, which both the Bugly block and the SDK list below read.
		KaiserParamMgr.getInstance().initKaiserJson(application);
		// Exceptions from crash-reporter setup are caught here so that a bad Bugly setting does
		// not stop the SDK application classes from loading.
		try {
			if (!TextUtils.isEmpty(KaiserMgr.getInstance().getJtc().getBuglyAppId())) {
				CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
				strategy.setAppChannel(KaiserMgr.getInstance().getJtc().getChannel());// 设置渠道
				strategy.setAppVersion(KsUtil.getVersionName(application)); // 设置版本号
				strategy.setAppPackageName(application.getPackageName()); // 设置包名
				CrashReport.initCrashReport(application, KaiserMgr.getInstance().getJtc().getBuglyAppId(), true,
						strategy);
			} else {
				KsLog.i("此时buglyId为空，不再上报crash log.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<SdkParamServer> list=KaiserParamMgr.getInstance().getSdkParamList();
		List<ApplicationBase<?>> baseList=new ArrayList<ApplicationBase<?>>();
		for (SdkParamServer item : list) {
			// Entries without an application class get no lifecycle forwarding at all.
			if (StringUtils.isEmpty(item.getSdkParam().getSdkAppliClass())) {
				continue;
			}
			try {
				// The class must have an accessible no-argument constructor; a class that fails to
				// load, construct or cast is logged and left out, and the loop goes on with the
				// next entry.
				Class cla = Class.forName(item.getSdkParam().getSdkAppliClass());
				ApplicationBase baseInst = (ApplicationBase) cla.newInstance();
				// Each instance receives the raw JSON string of its own configuration entry, not
				// the parsed SdkParam.
				baseInst.setParam(item.getOrgStr());
				baseList.add(baseInst);
				KsLog.d(item.getSdkParam().getSdkAppliClass() + " succ");
			} catch (Exception e) {
				e.printStackTrace();
				KsLog.d(item.getSdkParam().getSdkAppliClass() + " error");
			}
		}
		// The list is published only after the loop, so appList never exposes a half-built list.
		appList = baseList;
		inited = true;
	}
    public void onCreate(Application app) {
    	initApp(app);
        // Instances are notified in the order their entries appear in the configuration array.
        for(ApplicationBase<?> item:appList){
        	item.onCreate(app);
        }
    }
    public void attachBaseContext(Application app,Context base) {
    	initApp(app);
        for(ApplicationBase<?> item:appList){
        	item.attachBaseContext(app, base);
        }
    }
    public void onTerminate(Application app) {
    	initApp(app);
        for(ApplicationBase<?> item:appList){
        	item.onTerminate(app);
        }
    }

    public void onConfigurationChanged(Application app,Configuration newConfig) {
    	initApp(app);
        for(ApplicationBase<?> item:appList){
        	item.onConfigurationChanged(app,newConfig);
        }
    }

    public void onLowMemory(Application app) {
    	initApp(app);
        for(ApplicationBase<?> item:appList){
        	item.onLowMemory(app);
        }
    }

}
