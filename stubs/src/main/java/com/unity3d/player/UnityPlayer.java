// Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): a plain view the game would
// draw in, and UnitySendMessage, which logs each message under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";
	public static Activity currentActivity;

	public UnityPlayer(Context context) {
		super(context);
	}

	/** Logged as "object.method(message)", the message that the game's scripts receive. */
	public static void UnitySendMessage(String object, String method, String message) {
		// Only logged here; Unity calls the object's method.
		Log.i(TAG, object + "." + method + "(" + message + ")");
	}
}
