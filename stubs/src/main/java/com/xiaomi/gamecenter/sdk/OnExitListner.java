// Stand-in for Xiaomi's exit listener; 10001 confirms the exit.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
