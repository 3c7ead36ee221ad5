/*
 * Groups the result codes and report keys that callers compare against, in nested holder classes.
 * Init, login and pay callback codes each use their own hundred (1xx, 2xx, 3xx), so one listener
 * can tell which stage a code belongs to. Exit and recharge results are small separate values.
 */
package com.rennolia.single.constant;

public class KaiserConst {
	/**
	 * 退出原因，是点击了确定，还是取消了退出
	 *
	 */
	public static class ExitType {
		public static int EXIT_CONFIRM = 1;// 确定退出
		public static int EXIT_CANCEL = 2;// 取消退出
	}
	
	/**
	 * 乐米币充值返回结果
	 *
	 */
	public static class LemiRet {
		/**
		 * Success is 0 and failure is 1 here, unlike the stage callback codes, which start at 100.
		 */
		public static int LEMI_SUC =  0 ;// 成功
		public static int LEMI_FAIL = 1 ;// 失败
	}
	
	/**
	 * 初始化SDK回调SdkId
	 *
	 */
	public class InitType {
		public static final int INIT_FAIL = 100;// 请求失败
		public static final int INIT_SUC = 101;// 请求成功
		public static final int INIT_CANCEL = 102;// 点击了取消
	}

	/**
	 * 登录回调SdkId
	 *
	 */
	public class LoginType {
		public static final int LOGIN_FAIL = 200;// 请求失败
		public static final int LOGIN_SUC = 201;// 请求成功
		public static final int LOGIN_CANCEL = 202;// 取消请求
		public static final int LOGIN_ING = 203;// 登录中
	}

	/**
	 * 充值回调SdkId
	 *
	 */
	public class PayType {
		public static final int PAY_FAIL = 300;// 请求失败
		public static final int PAY_SUC = 301;// 请求成功
		public static final int PAY_CANCEL = 302;// 取消充值
		public static final int PAY_ING = 303;// 充值中
	}
	
	
	
	/**
	 * 上报类型，登录，升级，创建角色，退出服务器
	 *
	 */
	public static class SubmitType {
		/**
		 * Event names used as string keys, not numeric codes.
		 */
		public static String SUM_LOGIN = "enterServer";
		public static String SUM_LEVELUP = "levelUp";
		public static String SUM_CREATEROLE = "createRole";
		public static String SUM_EXITSERVER = "exitServer";
	}
	

}
