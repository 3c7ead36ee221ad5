/*
 * Wraps KaiserMgr for login, payment, role reporting, exit and lifecycle forwarding, and routes
 * its answers back to the game through MainActivity. init must come first: it stores the activity
 * that every callback and the channel, login and exit paths use, and starts the SDK. The SDK's
 * init-success callback rewrites the shared static httpResult from the returned control data.
 * Requests arrive from MainActivity on the UI thread, and replies arriving in IKaiserCallback go
 * to MainActivity's Send* methods.
 */
package com.talsabex.sgkp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.mgr.KaiserMgr;

public class TalsabexSDK {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static TalsabexSDK instance;
	private MainActivity activity;
	public boolean IsInitFinish=false;
	private TelephonyManager telephonyManager ;
	private String IMSI ,operatorString ;
	private String ChannelId = "test";
	/**
	 * Control string that Login sends to the game. It keeps this default until init's success
	 * callback replaces it, so a Login that runs before that callback sends the default.
	 */
	public static String httpResult = "A0#B10#B20#B30";
    public static TalsabexSDK getInstance() {
		if (instance == null) {
			instance = new TalsabexSDK();
		}
		return instance;
	}
	/**
	 * onExit reports whether the SDK shows its own exit prompt; if it does not, the game is told
	 * to exit straight away. If the prompt is shown and the player confirms, the exit follows 500
	 * ms later on a Handler bound to the looper of the callback's thread. Any other result leaves
	 * the game running.
	 */
	public void ExitGame()
	{
		boolean isShow = KaiserMgr.getInstance().onExit(new IKaiserCallback() {
			@Override
			public void onCallback(int iRet, Object dataObj, String desc) {
				if ( iRet == KaiserConst.ExitType.EXIT_CONFIRM ){
					new Handler().postDelayed(new Runnable() {  
					      @Override  
					      public void run() {  
					    	  exit();// 执行  
					      }  
					    }, 500);  
					
					// 确认退出
				} 
				
			}
		});
		
		if ( !isShow )
		{
			exit();
		}

	}
	

	public void GetChannelId()
	{
		// The value is kept as returned; the empty concatenation below sends the text "null" when
		// the channel is null.
		ChannelId = KaiserMgr.getInstance().getJtc().getChannel();
		Log.d(Constants.TAG, " ChannelId == " + ChannelId);
		activity.SendChannelId(ChannelId + "");
		// Every channel query therefore also makes the same other(33) call that OnGameResult
		// makes.
		OnGameResult();
	}
	
	/**
	 * Cancel and failure both start a fresh login from inside the callback, so the prompt repeats
	 * until it succeeds. Success is reported to the game through SendLoginSuc.
	 */
	public void Login() {
		KaiserMgr.getInstance().login(new IKaiserCallback() {
			public void onCallback(int iRet, Object dataObj, String desc) {
				Log.d(Constants.TAG, "iRet:" + iRet + "dataObj:" + dataObj
						+ "desc:" + desc);
				if (iRet == KaiserConst.LoginType.LOGIN_SUC) {
					Log.d(Constants.TAG, "登录成功");
					activity.SendLoginSuc("登陆成功");

				} else if (iRet == KaiserConst.LoginType.LOGIN_CANCEL) {
					Log.d(Constants.TAG, "登录取消");
					Login(); // 登录取消
				} else if (iRet == KaiserConst.LoginType.LOGIN_FAIL) {
					Log.d(Constants.TAG, "登录失败");
					Login(); // 失败
				}
			}
		});
		// Runs right after the login request without waiting for its result, so it sends whatever
		// httpResult holds at that moment.
		activity.SendClassifyInfo(httpResult);
	}

	public void OnGamePause() {
		KaiserMgr.getInstance().other(25,null);
	}
	
	public void ShowMoreGame() {
		KaiserMgr.getInstance().other(7,null);
	}
	
	public void OnGameResult()
	{
		KaiserMgr.getInstance().other(33,null);
	}
	
	/**
	 * Fills GameInfo with the role id, name and level, plus fixed placeholders for every other
	 * field. type 1 to 4 chooses the submit kind. type 3 is never submitted, and any other value
	 * is submitted with no type set.
	 */
	public void SumbitPlayerInfo(String roleId, String roleName, int level,
			int type)
	{
		GameInfo info = new GameInfo();
		info.setRoleId(roleId);
		info.setRoleName(roleName);
		info.setProfessionid(0);
		info.setProfession("无");
		info.setGender("无");
		info.setLevel(level);
		info.setZoneId(0);
		info.setZoneName("无");
		info.setPower(0);
		info.setVip(0);
		info.setGuildId(0);
		info.setGuildRoleName("无");
		info.setGuildLevel(0);
		info.setGuildName("无");
		if ( type == 1 ){
			info.setType(KaiserConst.SubmitType.SUM_LOGIN);
		} else if ( type == 2 ) {
			info.setType(KaiserConst.SubmitType.SUM_LEVELUP);
		} else if ( type == 3 ) {
			info.setType(KaiserConst.SubmitType.SUM_EXITSERVER);
		} else if ( type == 4 ) {
			info.setType(KaiserConst.SubmitType.SUM_CREATEROLE);
		}

		if ( type != 3) KaiserMgr.getInstance().submitGameInfo(info);
	}

	/**
	 * Must run before any other method here, because the callbacks and send paths dereference
	 * activity and getProvidersName uses telephonyManager.
	 */
	public void init(MainActivity unityPlayerActivity) {
		this.activity = unityPlayerActivity;
		telephonyManager = (TelephonyManager) activity. getSystemService(Context.TELEPHONY_SERVICE);
		KaiserMgr.getInstance().initKaiser(activity, false,Constants.GAME_APPID_KAISER, new IKaiserCallback() {
			
			@Override
			public void onCallback(int iRet, Object dataObj, String desc) {
				// Only the success result is handled; any other init result leaves httpResult at
				// its last value.
				if (iRet == KaiserConst.InitType.INIT_SUC) {
					String InitString = dataObj.toString();
					Log.d(Constants.TAG, "iRet : " + iRet + " dataObj : "+ dataObj + " control is : " + InitString);
					JSONObject jsonObject = JSONObject.parseObject(InitString);
					JSONObject control = jsonObject.getJSONObject("control");
					StringBuffer buffer = new StringBuffer();
					// Reads control keys 5, 2, 3 and 4 in that order, subtracts one from each and
					// prefixes them with A, B1, B2 and B3. For example, values 1, 2, 1 and 3 give
					// A0#B11#B20#B32. A missing or non-numeric value makes parseInt throw inside
					// the callback.
					buffer.append("A"+  (Integer.parseInt(control.getString("5")) - 1) + "#");
					buffer.append("B1"+ (Integer.parseInt(control.getString("2")) - 1) + "#");
					buffer.append("B2"+ (Integer.parseInt(control.getString("3")) - 1) + "#");
					buffer.append("B3"+ (Integer.parseInt(control.getString("4")) - 1) );
					Log.d(Constants.TAG, "control is : " + buffer.toString());
					httpResult=buffer.toString();
				}

			}
		});
	}

	public void onPurchase(String propId, int price, String propName,String propDesc,final int purchaseId) {
		// Each callback reports its own purchase's id, even if a later purchase started before it
		// answers.
		UserPayInfo userPayInfo = new UserPayInfo();
		// Builds the order number from the current time in milliseconds followed by a three-digit
		// suffix from 100 to 200, because (random+1)*100 lies in [100,200) before rounding. For
		// example, 1234567890123 and 157 give 1234567890123157.
		String orderNum =""+System.currentTimeMillis() + Math.round((Math.random() + 1) * 100);
		Log.d(Constants.TAG, "orderNum = " + orderNum);
		userPayInfo.setOrderNum(orderNum);
		userPayInfo.setProductName(propName);
		userPayInfo.setFixProductDiyId(propId);
		userPayInfo.setPrice(price);
		KaiserMgr.getInstance().pay(userPayInfo, new IKaiserCallback() {
			
			@Override
			public void onCallback(int iRet, Object dataObj, String desc) {
				if (KaiserConst.PayType.PAY_SUC == iRet) {
					activity.sendPurchaseInfo(purchaseId);
					
				}else if (KaiserConst.PayType.PAY_FAIL == iRet) {
					// Failure and cancel reach the game the same way; only the desc text tells
					// them apart.
					activity.SendPurchaseFail(desc+"  "+dataObj);
				}else if (KaiserConst.PayType.PAY_CANCEL == iRet) {
					activity.SendPurchaseFail(desc+"  "+dataObj);
				}
			}
		});
	}
	
	// 获取应用版本
	public String getAppVersion()
	{
		// Returns 1.0.0 when the package has no version name, and an empty string when the lookup
		// throws.
		String version="";
		try {
			version=activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					0).versionName;
			if(version==null||version.length()<=0){
				return "1.0.0";
			}
		} catch (Exception e) {

		}
		return version;
	}

	// 1: 中国移动 (default), 2: 中国联通, 3: 中国电信
	public int getProvidersName() {
		// Starts at 1 and keeps it for any code not listed. The subscriber id is matched by prefix
		// first; only when it is null or empty is the SIM operator compared as a whole string.
		int provider = 1;
		IMSI = telephonyManager.getSubscriberId();
		
		if (IMSI == null || IMSI.equals("")) {
            operatorString = telephonyManager.getSimOperator();
			 if (operatorString == null||operatorString.equals("")) {
				 provider = 1;
			 } else if (operatorString.equals("46000") || operatorString.equals("46002")) {
				 provider = 1;
			 } else if (operatorString.equals("46001")) {
				 provider = 2;
			 }else if (operatorString.equals("46003")) {
				 provider = 3;//中国电信
			 }
		} else if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			provider = 1;
		} else if (IMSI.startsWith("46001")) {
			provider = 2;
		}else if (IMSI.startsWith("46003")) {
			provider = 3;//中国电信
		}
		
		return provider;
	}
	public void onRestart() {
		KaiserMgr.getInstance().onRestart();
	}

	public void onResume() {
		KaiserMgr.getInstance().onResume();
	}

	public void onPause() {
		KaiserMgr.getInstance().onPause();
	}
	/**
	 * Empty, so back presses are not forwarded to the SDK.
	 */
	public void onBackPressed(){
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		KaiserMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
		KaiserMgr.getInstance().onStart();
	}

	public void onNewIntent(Intent intent) {
		KaiserMgr.getInstance().onNewIntent(intent);
	}

	public void onStop() {
		KaiserMgr.getInstance().onStop();
	}

	public void onDestroy() {
		KaiserMgr.getInstance().onDestroy();
	}

	public void onAttachedToWindow() {
		KaiserMgr.getInstance().onAttachedToWindow();
	}
	/**
	 * The only place the game is told to exit; it is reached from the ExitGame paths.
	 */
	void exit(){
		activity.SendExit("exit");
	}

}
