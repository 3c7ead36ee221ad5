// Stand-in for Xiaomi's pay listener; code 0 is paid.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
