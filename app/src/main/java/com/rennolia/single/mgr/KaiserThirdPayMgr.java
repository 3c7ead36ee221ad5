/*
 * Redirects a payment aimed at an SMS-type SDK to the first non-SMS pay SDK the app supports. This
 * happens only when the control value set through setThirdPayCtr equals THIRD_PAY_OTHER. If that
 * SDK is also a supported login type and no login has succeeded yet, it logs in first and pays
 * from the login callback; otherwise it pays at once. The logged-in flag lives in the singleton
 * and carries across payments.
 */
package com.rennolia.single.mgr;

import android.widget.Toast;

import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.utils.KsLog;

import java.util.Arrays;
import java.util.List;

/**
 * KaiserThirdPayMgr 在满足条件时将短信类型的计费转为第三方支付，需要时先走第三方登录再支付 <br/>
 */
public class KaiserThirdPayMgr {
	private static KaiserThirdPayMgr instance;

	public static KaiserThirdPayMgr getInstance() {
		if (instance == null) {
			instance = new KaiserThirdPayMgr();
		}
		return instance;
	}

	/**
	 * Stays 0 until setThirdPayCtr is called; thirdPay compares it with THIRD_PAY_OTHER.
	 */
	private int thirdPayCtr;
	private boolean logined = false;
	private String remoteCfgResult;
	/**
	 * SDK ids treated as SMS billing; KaiserPayHelper also checks this list to skip the server
	 * pre-order.
	 */
	public List<Integer> SMS_SDKID = Arrays.asList(KaiserChannelId.YDMM, KaiserChannelId.YDJD,
			KaiserChannelId.LT, KaiserChannelId.LT_PT, KaiserChannelId.DX_ADM, KaiserChannelId.DX_AYX,
			KaiserChannelId.DX_PT, KaiserChannelId.Yufeng, KaiserChannelId.Yunbei, KaiserChannelId.Jieyou,
			KaiserChannelId.ThirdSDK_Yufeng_Jieyou_Yunbei);

	public int getThirdPayCtr() {
		return thirdPayCtr;
	}

	public void setThirdPayCtr(int thirdPayCtr) {
		this.thirdPayCtr = thirdPayCtr;
	}

	public String getRemoteCfgResult() {
		return remoteCfgResult;
	}

	public void setRemoteCfgResult(String remoteCfgResult) {
		this.remoteCfgResult = remoteCfgResult;
	}

	/**
	 * Takes the first supported pay type, in KaiserMgr's order, whose id is not in the SMS list,
	 * and returns 0 when every supported type is SMS.
	 */
	public int getThirdPaySdkId() {
		for (KaiserSdkId item : KaiserMgr.getInstance().getSupportPayTypes()) {
			if (!SMS_SDKID.contains(item.getId())) {
				return item.getId();
			}
		}
		return 0;
	}

	/**
	 * Returns true when it has taken over the payment, with the result delivered later through
	 * callback, and false when the caller should pay as usual.
	 */
	public boolean thirdPay(int showPay, final UserPayInfo userPayReq, final IKaiserCallback callback) {
		if (showPay > 0 && SMS_SDKID.contains(showPay)
				&& getThirdPayCtr() == KaiserInnerConst.ControlType.THIRD_PAY_OTHER) {
			final int finalSdkId = getThirdPaySdkId();
			boolean needLogin = false;
			// A login is required only when the target SDK is also a login type and no earlier
			// login has succeeded; the loop stops at the first matching id.
			for (KaiserSdkId loginSdk : KaiserMgr.getInstance().getSupportLoginTypes()) {
				if(finalSdkId==loginSdk.getId()){
					if(!logined){
						needLogin = true;
					}
					break;
				}
			}
			if (needLogin) {
				// 需要登陆
				KaiserMgr.getInstance().login(finalSdkId, new IKaiserCallback() {
					@Override
					public void onCallback(int code, Object data, String failInfo) {
						// 201 means success and continues to pay; 202 is cancel and 200 is
						// failure, both clearing the logged-in flag, showing a toast and failing
						// the pay with 302.
						if (code == KaiserConst.LoginType.LOGIN_SUC) {
							KsLog.i("登录成功");
							// The flag is set before paying, so later redirects to this SDK go
							// straight to pay.
							logined = true;
							KaiserMgr.getInstance().pay(finalSdkId, userPayReq, callback);
						} else if (code == KaiserConst.LoginType.LOGIN_CANCEL) {
							KsLog.i("登录取消");
							logined = false;
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "取消登录", Toast.LENGTH_SHORT).show();
							callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "取消登录");
						} else if (code == KaiserConst.LoginType.LOGIN_FAIL) {
							// Any other login code changes nothing, and the pay callback is not
							// invoked.
							logined = false;
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "登录失败", Toast.LENGTH_SHORT).show();
							callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "登录失败");
						}
					}
				});
			} else {
				KaiserMgr.getInstance().pay(finalSdkId, userPayReq, callback);
			}
			// True is returned as soon as the login or pay is started, before any result arrives.
			return true;
		}
		return false;
	}

}
