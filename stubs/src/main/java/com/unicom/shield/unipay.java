// Stand-in for China Unicom's shield: install is logged.
package com.unicom.shield;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class unipay {
	public static void install(Application app, Context base) {
		Log.i("Unipay", "install " + app.getPackageName());
	}
}
