/*
 * Bridges the framework's pay and exit requests to the Xiaomi game-center SDK. pay first checks
 * for a stored user id. If there is none, it runs login, which stores the Xiaomi uid on success
 * and then starts the purchase; on failure or cancel it reports a cancelled payment. Each purchase
 * sends the framework order number and product code with a count of one, and finishPayProcess maps
 * Xiaomi result codes to framework pay types. onExit uses the Xiaomi exit dialog when a network is
 * available and a local confirmation dialog otherwise.
 */
package com.rennolia.sdks.xm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;

public class XmProxy extends KaiserSdkBase<XmParam> implements IKaiserPay{
	
	/**
	 * 初始化基类
	 * */
	@Override
	public void initBase() {
	}


	/**
	 * 支付
	 */
	@Override
	public void pay(final ServerPayInfo payInfo, final IKaiserCallback callback) {
		
		
		// With no stored user id, the purchase waits for login; the success branch repeats the
		// same purchase steps as the else branch below.
		if(TextUtils.isEmpty(this.getUserId())){
			
			// If login fails or is cancelled, a toast is shown and the pay fails with 302.
			login(new ILoginCallback(){

				@Override
				public void onSuccess() {
					
					MiBuyInfo miBuyInfo = new MiBuyInfo();
		
					 miBuyInfo.setCpOrderId(payInfo.getKaiserOrderNum());
				     miBuyInfo.setProductCode(payInfo.getFixPayItem().getProductCode());
				     // The count is fixed at one, so each server order buys a single unit of its
				     // product code.
				     miBuyInfo.setCount(1); 
				     
				     KsLog.d("cpOrder "+payInfo.getKaiserOrderNum());
				     KsLog.d("productCode"+payInfo.getFixPayItem().getProductCode());

				    MiCommplatform.getInstance().miUniPay(KaiserMgr.getInstance().getCtx(), miBuyInfo, new OnPayProcessListener(){

				         @Override
				         public void finishPayProcess(int code) {
				        	 KsLog.d("result code"+code);
				        	 // Only 0 is success and -18006 is in progress; -18003, -18004 and
				        	 // every unknown code are all reported as PAY_CANCEL, so this path
				        	 // never yields PAY_FAIL.
				        	 switch (code) {
								case 0:		// 支付成功(0为小米内部错误码 成功)
									callback.onCallback(KaiserConst.PayType.PAY_SUC, null, "支付成功");
									break;
								case -18003:  //-18003支付失败
									callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付失败");
									break;
								case -18006: //-18006正在支付
									callback.onCallback(KaiserConst.PayType.PAY_ING, null, "正在支付");
									break;
								case -18004: //-18004 支付取消
									callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付取消");
									
									break;
								default:
									callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付失败");
									break;
							}
				        	 
				        	 
				         }
				     }); 
					
				}

				@Override
				public void onFail() {	
					// The toast is posted to the UI thread, while the pay callback is invoked
					// directly on the listener's thread right after posting.
					KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable(){

						@Override
						public void run() {
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "小米登录失败，请重新登录完成支付", Toast.LENGTH_LONG).show();
						}});
					callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "登录失败");
				}

				@Override
				public void onCancel() {
					KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable(){

						@Override
						public void run() {
							Toast.makeText(KaiserMgr.getInstance().getCtx(), "小米登录失败，请重新登录完成支付", Toast.LENGTH_LONG).show();
						}});
					callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "登录取消");
				}});
		
			
		}else{
			
			MiBuyInfo miBuyInfo = new MiBuyInfo();
			
			 miBuyInfo.setCpOrderId(payInfo.getKaiserOrderNum());
		     miBuyInfo.setProductCode(payInfo.getFixPayItem().getProductCode());
		     miBuyInfo.setCount(1); 
		     
		     KsLog.d("cpOrder "+payInfo.getKaiserOrderNum());
		     KsLog.d("productCode"+payInfo.getFixPayItem().getProductCode());

		    MiCommplatform.getInstance().miUniPay(KaiserMgr.getInstance().getCtx(), miBuyInfo, new OnPayProcessListener(){

		         @Override
		         public void finishPayProcess(int code) {
		        	 KsLog.d("result code"+code);
		        	 // Same mapping as the login path: 0 gives PAY_SUC, -18006 gives PAY_ING, and
		        	 // anything else gives PAY_CANCEL.
		        	 switch (code) {
						case 0:		// 支付成功(0为小米内部错误码 成功)
							callback.onCallback(KaiserConst.PayType.PAY_SUC, null, "支付成功");
							break;
						case -18003:  //-18003支付失败
							callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付失败");
							break;
						case -18006: //-18006正在支付
							callback.onCallback(KaiserConst.PayType.PAY_ING, null, "正在支付");
							break;
						case -18004: //-18004 支付取消
							callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付取消");
							
							break;
						default:
							callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付失败");
							break;
					}
		        	 
		        	 
		         }
		     }); 
			
		}
	    
	}

	@Override
	public boolean onExit() {
		
		// With a network, Xiaomi's exit dialog decides; only code 10001 confirms, and any other
		// code leaves the game running with no callback.
		if(isNetworkConnected(KaiserMgr.getInstance().getCtx())){ 
			MiCommplatform.getInstance().miAppExit(KaiserMgr.getInstance().getCtx(), new OnExitListner() {
			    public void onExit(int code) {
			        if (code == 10001) { //确认退出
			        	getExitCallback().onCallback(KaiserConst.ExitType.EXIT_CONFIRM, null, "确认退出");
			        }
			    }
			});
			
		}else{
			
			// Offline, a local yes/no dialog is built on the UI thread; 是 confirms the exit and 否
			// only dismisses the dialog.
			KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					new AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).setTitle("确认退出")
	                .setMessage("确定吗？")
	                .setPositiveButton("是", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	getExitCallback().onCallback(KaiserConst.ExitType.EXIT_CONFIRM, null, "确认退出");
	                    }

	                })
	                .setNegativeButton("否",new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	                    }
	                }).show();
					
				}});
			
			
		}
		// Returns true in both branches before the user answers; the real decision arrives later
		// through getExitCallback.
		return true;
	}
	
	
	/**
	 * Returns false for a null context or when there is no active network; otherwise it returns
	 * isAvailable of the active network.
	 */
	public static boolean isNetworkConnected(Context context) {
	    if (context != null) {
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	        if (mNetworkInfo != null) {
	            return mNetworkInfo.isAvailable();
	        }
	    }
	    return false;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public Map<String, String> prePayOtherParam() {
		// This channel adds no extra parameters before payment.
		return null;
	}

	@Override
	public Class<XmParam> getParamClass() {
		return XmParam.class;
	}

	
	
		/**
		 * Starts Xiaomi login and turns its result code into one of the three ILoginCallback
		 * outcomes.
		 */
		public void login(final ILoginCallback callback) {
			MiCommplatform.getInstance().miLogin(KaiserMgr.getInstance().getCtx(), new OnLoginProcessListener(){
				 @Override
				 public void finishLoginProcess(int code, MiAccountInfo arg) {
					 KsLog.i("小米登录结果:"+code);
					 // Code 0 stores the uid as a decimal string, so later pay calls skip login.
					 // -18006 calls nothing, leaving a waiting pay without a result. -102 and -12
					 // are failures, and every other code counts as cancel.
					 switch (code) {
						case 0:	// 登录成功
							long uid = arg.getUid();		
							arg.getSessionId(); 		
							XmProxy.this.setUserId(uid+"");
							callback.onSuccess();
							
							break;
						case -18006:		
							//登录操作正在进行中		
							break;
						case -102:		 		
							//登录失败		
							callback.onFail();
							break;
						case -12:		 		
							callback.onFail();
							break;
						default:		
							callback.onCancel();
							break;
						}
					 
				 }
			 });
		}
	

		/**
		 * Outcome of login; pay implements it to continue or abort the purchase.
		 */
		public static interface ILoginCallback{
			void onSuccess();
			void onFail();
			void onCancel();
		}


}
