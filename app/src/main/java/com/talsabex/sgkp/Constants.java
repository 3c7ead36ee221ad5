/*
 * App-wide string constants: the SDK app ids, the crash-report id and the log tag shared by every
 * class.
 */
package com.talsabex.sgkp;

public class Constants {
	public static final String GAME_APPID = "YOUR_GAME_APPID";

	public static final String TAG = "sgkp";
	
	  public static final String GAME_APPID_KAISER = "YOUR_KAISER_APPID";
	  public static final String CrashReportId = "YOUR_BUGLY_APPID";
	  

}
