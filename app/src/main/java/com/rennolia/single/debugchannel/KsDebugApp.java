/*
 * A debug-channel application that runs the base onCreate and then shows a long toast confirming
 * this subclass was loaded. getParamClass ties it to KsDebugParam.
 */
package com.rennolia.single.debugchannel;

import android.app.Application;
import android.widget.Toast;

import com.rennolia.single.base.ApplicationBase;

/**
 * debug 模式下的测试Application类，
 * 用于加载文件后检测是否继承成功
 *
 */
public class KsDebugApp extends ApplicationBase<KsDebugParam> {
	@Override
	public void onCreate(Application application) {
		super.onCreate(application);
		Toast.makeText(application, "Kaiser Application 已经继承成功.", Toast.LENGTH_LONG).show();
	}

	@Override
	public Class<KsDebugParam> getParamClass() {
		return KsDebugParam.class;
	}
}
