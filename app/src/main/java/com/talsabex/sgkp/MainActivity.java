/*
 * Unity host activity that connects the game with the TalsabexSDK wrapper. Calls from the game
 * land on the static or instance methods here, which post onto the UI thread through
 * UnityPlayer.currentActivity and forward to the TalsabexSDK singleton. Results travel back
 * through the Send* methods, which message the Unity object GameMgr. Each lifecycle callback calls
 * super first and then forwards to the same singleton. onCreate must run before any of them, since
 * it hands this activity to TalsabexSDK.init, and the SDK's callbacks reach back here through that
 * reference.
 */
package com.talsabex.sgkp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.ci.lqap;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate to the latest created instance; this is the activity TalsabexSDK stores and
	 * calls back into.
	 */
	private static MainActivity mContext ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so mUnityPlayer already exists for the splash to attach to;
		// the splash stays until hideSplash is called.
		UnitySplash.getInstance().onCreate(this, savedInstanceState, mUnityPlayer);
	        lqap.dm(this);

		      Log.d(Constants.TAG, "onCreate");
	          mContext = this;
	          TalsabexSDK.getInstance().init(mContext);
	 }

	 /**
	  * Static, so it needs no instance. In TalsabexSDK, type picks the submit kind: 1 is login, 2
	  * is level-up, 3 is exit server and 4 is create role. A type 3 report is built but never
	  * submitted.
	  */
	 public static void SumbitPlayerInfo(final String roleId,final String roleName,final int level,
	          final int type) {
		  
		 UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	Log.d(Constants.TAG, "SumbitPlayerInfo "+roleId +" " +  roleName + " " + level + " " + type);
                    TalsabexSDK.getInstance().SumbitPlayerInfo(roleId, roleName, level, type);
	            }
	        });

	    }
	 
	 
	  /**
	   * The id passes through the SDK callback unchanged and returns to the game through
	   * sendPurchaseInfo on success. propId, price and propName go into the order; propDesc is
	   * logged and then handed to TalsabexSDK, which does not put it in the order.
	   */
	  public static void onPurchase(final String propId, final int price,final String propName,final String propDesc,final int id) {

			Log.d(Constants.TAG, "onPurchase, propId = " + propId
					+ " ,price = " + price + " ,propName = " + propName
					+ " ,propDesc = " + propDesc + " purchaseId = " + id);

			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TalsabexSDK.getInstance().onPurchase(propId , price, propName, propDesc,id);
				}
			});
	  	}
	  
	  public void ShowGameCenter()
	  {
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(Constants.TAG, "ShowMoreGame");
					TalsabexSDK.getInstance().ShowMoreGame();
				}
			});
	  }
	  public void OnGamePause()
	  {
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(Constants.TAG, "OnGamePause");
					TalsabexSDK.getInstance().OnGamePause();
				}
			});
	  }
	  
	  public void Login()
	  {
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(Constants.TAG, "Login");
					TalsabexSDK.getInstance().Login();
				}
			});
	  }
	  public void ExitGame()
	  {
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(Constants.TAG, "ExitGame");
					TalsabexSDK.getInstance().ExitGame();
				}
			});
	  }
	  
	  
	  /**
	   * Turns the id into text for UnitySendMessage, so 42 reaches GameMgr.PurchaseSuc as "42".
	   */
	  public void sendPurchaseInfo(int id){
			UnityPlayer.UnitySendMessage("GameMgr", "PurchaseSuc", id+"");
		}
	  /**
	   * Used for both failure and cancel; the message is the SDK description and its data joined
	   * by two spaces.
	   */
	  public void SendPurchaseFail(String message) {
			UnityPlayer.UnitySendMessage("GameMgr", "PurchaseFail", message);
		}  
	  
	  /**
	   * Nothing is returned here; TalsabexSDK delivers the channel later through SendChannelId.
	   */
	  public void GetOwnChannelId()
	 	{
	 		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	 			@Override
	 			public void run() {
	 				Log.d(Constants.TAG, "GetOwnChannelId");
	 				TalsabexSDK.getInstance().GetChannelId();
	 			}
	 		});
	 	}
	  
	  /**
	   * Called from the SDK's login callback. Unlike the request methods, it messages Unity
	   * directly without posting to the UI thread.
	   */
	  public void SendLoginSuc(String message)
	 	{
	 		Log.d(Constants.TAG, message);
	 		UnityPlayer.UnitySendMessage("GameMgr", "LoginSuc", message);
	 	}
		/**
		 * Carries the control string that Login sends right after it starts the SDK login, for
		 * example the default A0#B10#B20#B30.
		 */
		public void SendClassifyInfo(String message)
		{
			Log.d(Constants.TAG, message);
			UnityPlayer.UnitySendMessage("GameMgr", "ClassifyDefaultInfo", message);
		}
		/**
		 * Reached from TalsabexSDK.exit, either after the player confirms in the SDK prompt or at
		 * once when the SDK shows no prompt.
		 */
		public void SendExit(String message)
		{
			Log.d(Constants.TAG, message);
			UnityPlayer.UnitySendMessage("GameMgr", "ExitGame", message);
		} 
		public void SendChannelId(String channelId) {
			Log.d(Constants.TAG, channelId);
			UnityPlayer.UnitySendMessage("GameMgr", "ClassifyChannelId", channelId);
		} 
		public void OnGameResult()
	 	{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	 			@Override
	 			public void run() {
	 				Log.d(Constants.TAG, "OnGameResult");
	 				TalsabexSDK.getInstance().OnGameResult();
	 			}
	 		});
	 		
	 	}


	 @Override
	 protected void onRestart() {
			super.onRestart();
		 TalsabexSDK.getInstance().onRestart();
		}
	 /**
	  * Removes the splash views added in onCreate; does nothing once they are already gone.
	  */
	 public void hideSplash(){
		 UnitySplash.getInstance().onHideSplash();
	    }
	 @Override
	 	public void onConfigurationChanged(Configuration newConfig) {
	 		super.onConfigurationChanged(newConfig);
	 	}
	 
	 @Override
	 protected void onResume(){
		 super.onResume();
		 TalsabexSDK.getInstance().onResume();
	 }
	 
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			TalsabexSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		}
	 @Override
		public void onAttachedToWindow() {
			super.onAttachedToWindow();
			TalsabexSDK.getInstance().onAttachedToWindow();
		}
	 @Override
		protected void onStart() {
			super.onStart();
			TalsabexSDK.getInstance().onStart();
		}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		TalsabexSDK.getInstance().onNewIntent(intent);
	}

	@Override
		protected void onStop() {
			super.onStop();
			TalsabexSDK.getInstance().onStop();
		}

	 @Override
		protected void onDestroy() {
			super.onDestroy();
			TalsabexSDK.getInstance().onDestroy();
		}
     @Override
		protected void onPause() {
			super.onPause();
			TalsabexSDK.getInstance().onPause();
		}
}
