// Stand-in for the org.ci library that the game and the carrier adapters call around init and
// billing: each call is logged (StandIn).
package org.ci;

import android.content.Context;

import com.rennolia.phone.StandIn;

public class lqap {
	public static void dm(Context context) {
		StandIn.log("lqap.dm " + context.getClass().getSimpleName());
	}

	public static void cc() {
		StandIn.log("lqap.cc");
	}

	public static void dd(int code, String index) {
		StandIn.log("lqap.dd " + code + " " + index);
	}
}
