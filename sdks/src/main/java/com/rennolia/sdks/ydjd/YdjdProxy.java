/*
 * Connects the framework's pay and exit requests to the cn.cmgame GameInterface billing API.
 * initBase initializes GameInterface with the current activity and a fixed string. pay pads the
 * channel name to at least 16 characters as the extra field, passes the product code to doBilling,
 * and maps its result to framework pay types. onExit runs the GameInterface exit flow and forwards
 * only a confirmation.
 */
package com.rennolia.sdks.ydjd;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;

import java.util.Map;

import org.ci.lqap;

public class YdjdProxy extends KaiserSdkBase<YdjdParam> implements IKaiserPay{

	
	/**
	 * 初始化基类
	 * */
	@Override
	public void initBase() {
		String val ="0123456789012345";
		Activity ctx=KaiserMgr.getInstance().getCtx();
		// The login result is ignored; the listener only fills the argument initializeApp takes.
		GameInterface.ILoginCallback onLoginProcess=new GameInterface.ILoginCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
			}
		};
		lqap.dm(ctx);
		GameInterface.initializeApp(ctx, val, onLoginProcess);
	}


	/**
	 * 支付
	 */
	@Override
	public void pay(final ServerPayInfo serverPayInfo, final IKaiserCallback callback) {
		String tempext = KaiserMgr.getInstance().getJtc().getChannel();
		// 补齐到16位
		while(true){
			if(tempext.length()<16){
				tempext = tempext+"*";
				KsLog.d("ext:"+tempext);
			}else{
				break;
			}
		}
		
		
		
		
		Activity ctx = KaiserMgr.getInstance().getCtx();
		String paycode = serverPayInfo.getFixPayItem().getProductCode();
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			

			@Override
			public void onResult(int data, String arg1, Object ext) {
	    		lqap.dd(data, arg1);

				String result = "支付状态：";
				KsLog.i("resultCode:"+data+" billingIndex:"+arg1+"obj:"+ext);
				switch (data) {
				case 1:
					// Code 1 is success unless ext reads "10", which is reported as an SMS billing
					// timeout failure; ext must be non-null here.
					if("10".equals(ext.toString())){
						result = "短信计费超时";
						callback.onCallback(KaiserConst.PayType.PAY_FAIL, null, result);
						KsLog.i("移动基地支付失败:短信计费超时");
					}else{
						result = "支付成功";
						callback.onCallback(KaiserConst.PayType.PAY_SUC, null, result);
						KsLog.i("移动基地支付成功");
					}
					
					break;
				case 2:
					result = "支付失败";
					callback.onCallback(KaiserConst.PayType.PAY_FAIL, null, result);
					KsLog.i("移动基地支付失败:"+data);
					break;
				// Any code other than 1 or 2 is treated as a cancel.
				default:
					result = "支付取消";
					callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, result);
					KsLog.i("移动基地支付取消");
					break;
				}
				
			}
		};
		lqap.cc();
		GameInterface.doBilling(ctx, true, true, paycode, tempext, payCallback);
	}

	@Override
	public boolean onExit() {
		KsLog.i("onExit:ydjd");
		KsLog.i("onExit:"+KaiserMgr.getInstance().getCtx());
		// Cancelling does nothing; only confirmation reaches the exit callback, tagged with the
		// YDJD channel id.
		GameInterface.exit(KaiserMgr.getInstance().getCtx(), new GameInterface.GameExitCallback() {
	        public void onConfirmExit() {
	        		getExitCallback().onCallback(KaiserConst.ExitType.EXIT_CONFIRM, KaiserChannelId.YDJD, "确认退出");
	        }
	        public void onCancelExit() {
	        	
	        }
		});
		// Returns true at once; the user's choice arrives later through the callback.
		return true;
	}

	

	

	@Override
	public Map<String, String> prePayOtherParam() {
		return null;
	}


	@Override
	public Class<YdjdParam> getParamClass() {
		return YdjdParam.class;
	}


}
