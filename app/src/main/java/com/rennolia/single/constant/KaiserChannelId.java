package com.rennolia.single.constant;

/**
 * Channel ids are fixed ints and are not in declaration order (OPPO 21 is listed after JinLi 23).
 * Check existing values before adding a new one.
 */
public class KaiserChannelId {
	public static final int YDMM = 1;// 移动MM CP, cparam“移动MM”
	public static final int YDJD = 2;// 移动基地
	public static final int LT = 3;// 联通
	public static final int DX_AYX = 4;// 电信爱游戏
	public static final int DX_ADM = 5;// 电信ADM
	public static final int LT_PT = 6;// 联通PT
	public static final int DX_PT = 7;// 电信PT
	public static final int JinLi = 23;// 金立
	
	public static final int MZ = 24;// 魅族
	public static final int OPPO = 21;// OPPO
	public static final int VIVO = 22;// VIVO
	public static final int BAIDU = 25;// 百度
	
	public static final int MI = 26;// MI
	public static final int QH360 = 27;//360

	public static final int M4399 = 28;// 4399
	public static final int  ANZHI = 29;  //安智市场

	
	public static final int  HuaWei= 31;  //华为
	public static final int  YYH= 30;  //应用汇
	public static final int  SoGou= 32;  //SoGou
	public static final int  Lenovo= 33;  //Lenovo
	
	public static final int  Yufeng= 34;  //娱峰
	public static final int Jieyou = 35;  //结游 
	public static final int Yunbei = 36;  //云贝

	/**
	 * This combined channel has its own id, 37, separate from 34, 35 and 36.
	 */
	public static final int  ThirdSDK_Yufeng_Jieyou_Yunbei= 37;  //娱峰结游云贝统一
	
	/**
	 * 0 marks the debug package. Every other id is positive.
	 */
	public static final int DEBUG = 0;// 测试包
	
	
	
}
