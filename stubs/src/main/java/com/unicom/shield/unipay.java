// Stand-in for China Unicom's shield: install is logged.
package com.unicom.shield;

import android.app.Application;
import android.content.Context;

import com.rennolia.phone.StandIn;

public class unipay {
	public static void install(Application app, Context base) {
		StandIn.log("unipay.install " + app.getPackageName());
	}
}
