// Stand-in for China Unicom's Application, which LtApp loads by name: logs its onCreate.
package com.unicom.dcLoader;

import android.app.Application;
import android.util.Log;

public class UnicomApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Unipay", "UnicomApplication onCreate");
	}
}
