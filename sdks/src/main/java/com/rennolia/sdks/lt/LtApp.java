/*
 * Application hook for the LtParam channel. On attachBaseContext it calls unipay.install, then
 * loads the class named in mApplicationName by reflection. It attaches that instance to the base
 * context through Application's non-public attach method. onCreate, onConfigurationChanged and
 * onLowMemory are then forwarded to it. The instance is static, so it is created once per process.
 */
package com.rennolia.sdks.lt;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennolia.single.base.ApplicationBase;
import com.unicom.shield.unipay;

import java.lang.reflect.Method;

public class LtApp extends ApplicationBase<LtParam> {
    public static Application mApplication;
    public static String mApplicationName = "com.unicom.dcLoader.UnicomApplication";
    
    
	/**
	 * Returns at once if an instance already exists. On any reflection failure the exception is
	 * printed and mApplication stays null.
	 */
	public void loadApplication(Context basecontext) {
		if (mApplication != null) {
			return;
		}
		try {
			ClassLoader mclassLoader = basecontext.getClassLoader();
			Class<?> applicationClass = mclassLoader.loadClass(mApplicationName);
			mApplication = (Application) applicationClass.newInstance();
			//directly attach baseContext
			Method m = Application.class.getDeclaredMethod("attach", Context.class);
			// setAccessible is needed because attach is not public on Application.
			m.setAccessible(true);
			m.invoke(mApplication,basecontext);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    @Override
    public void attachBaseContext(Application app, Context base) {
        super.attachBaseContext(app,base);
        // The same static guard keeps install and loading to the first attach.
        if (mApplication == null) {
            unipay.install(app,base);
            loadApplication(base);
        }
    }

    @Override
    public void onCreate(Application app) {
        super.onCreate(app);
        // Forwarding relies on loadApplication having set mApplication during attachBaseContext.
        mApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Application app,Configuration newConfig) {
        super.onConfigurationChanged(app,newConfig);
        mApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory(Application app) {
        super.onLowMemory(app);
        mApplication.onLowMemory();
    }


    @Override
    public Class<LtParam> getParamClass() {
        return LtParam.class;
    }

}
