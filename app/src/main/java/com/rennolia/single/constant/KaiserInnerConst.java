/*
 * Holds the SDK's config and splash asset paths, its server hosts, version string and type codes.
 * It builds request URLs by putting the release or debug host in front of a path. The two-argument
 * getUrl stores the debug flag in shared static state, and the one-argument form reads that flag,
 * so the most recent two-argument call decides the host for later single-argument calls.
 */
package com.rennolia.single.constant;

public class KaiserInnerConst {
	public static String PARAM_CONFIG_FILE = "kaiser/kaiser.json";
	public static final String SPLASH_PATH = "kaiser/splash";
	
	public static String URL_HOST = "http://single.sdk.example"; // 正式服
	public static String URL_DEBUG_HOST = "http://203.0.113.10:8005";  //测试服
	/**
	 * Only the two-argument getUrl sets this; until then it is false, so the release host is used.
	 */
	private static boolean isDebug = false;
	
	/**
	 * For example, getUrl(URL_INIT, true) returns the debug host followed by "/api/init", and any
	 * later getUrl(URL_ORDER) also uses the debug host.
	 */
	public static String getUrl(String u,boolean isDebug){
		KaiserInnerConst.isDebug = isDebug;
		return isDebug?URL_DEBUG_HOST+u:URL_HOST+u;
	}
	public static String getUrl(String u){
		return isDebug?URL_DEBUG_HOST+u:URL_HOST+u;
	}
	
	public static String URL_INIT = "/api/init";
	public static String URL_ORDER = "/api/order";
	
	public static String SdkVersion = "1.1.6";
	public static class SdkType {
		public static final int SDK_LOGIN = 1;// 登录类
		public static final int SDK_PAY = 2;// 支付类
		public static final int SDK_SHARE = 3;// 分享
		public static final int SDK_ADS = 4;// 广告
	}
	
	public static class ControlType {
		public static final int THIRD_PAY_CANCEL = 1;// 关闭第三方计费SDK
		public static final int THIRD_PAY_OPEN = 2;// 开启第三方计费SDK
		public static final int THIRD_PAY_OTHER = 3;// 开启乐米支付，关闭第三方计费SDK
	}

	/**
	 * 测试渠道，start....
	 */
	public final static String KS_DEBUGPROXY_NAME = "com.rennolia.single.debugchannel.KsDebugProxy";
	/**
	 * Kept as string names; KsDebugParam registers the same classes through getName().
	 */
	public final static String KS_DEBUGAPP_NAME = "com.rennolia.single.debugchannel.KsDebugApp";
	/**
	 * 测试渠道，end....
	 */
	
	/**
	 * 存放主活动class-name的meta名称
	 */
	public static String MAIN_ACTIVITY_META = "kaiser_main_act";

}
