/*
 * Shows a splash over the Unity view. A white full-screen ImageView sits under a half-size,
 * fading-in copy of the loading image, and both are added to the UnityPlayer. MainActivity shows
 * it during onCreate and removes it through hideSplash. A non-null bgView marks the splash as
 * shown, so showing does nothing while it is up and hiding does nothing once it is gone.
 */
package com.talsabex.sgkp;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

public class UnitySplash {

	private ImageView bgView = null;
	private ImageView imageView = null;
	/**
	 * Set in onCreate; the splash views are added to and removed from this player.
	 */
	private UnityPlayer unityPlayer = null;
	private Bitmap bitmap = null;
	private static UnitySplash mInstance ;

	/**
	 * Not locked; this is only safe when called from one thread.
	 */
	public static UnitySplash getInstance(){
		if (mInstance == null) {
			 mInstance = new UnitySplash();
		}
		return mInstance;
	}
	
	/**
	 * Stores the player before showing, since onShowSplash adds its views to it.
	 */
	public void onCreate(Activity activity , Bundle savedInstanceState, UnityPlayer player) {
		unityPlayer = player;
		onShowSplash();
	}

	public void onHideSplash() {
		try {
			 if (bgView == null) return;
			  // Removal and clearing run later on the UI thread, so bgView stays set until the
			  // posted task runs. A show request made in between still sees the old splash and
			  // returns early.
			  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		            	unityPlayer.removeView(bgView);
						unityPlayer.removeView(imageView);
						bgView = null;
						imageView = null;
		            }
		        });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
		
	public void onShowSplash() {
		 if (bgView != null) return;
		 try{
			// Layout for the splash screen
				bgView = new ImageView(UnityPlayer.currentActivity);
				imageView = new ImageView(UnityPlayer.currentActivity);
				// background colour 
				bgView.setBackgroundColor(Color.parseColor("#ffffff"));
				// Decoded at full size and then halved by scaleBitmap, which recycles this
				// original when it makes a new bitmap.
				bitmap = BitmapFactory.decodeResource(UnityPlayer.currentActivity.getResources(), R.drawable.kaiser_loading_bg);
				Bitmap map = scaleBitmap(bitmap,0.5f);
				imageView.setImageBitmap(map);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				bgView.setScaleType(ImageView.ScaleType.CENTER);
				Animation anim = AnimationUtils.loadAnimation( UnityPlayer.currentActivity.getApplicationContext(), R.anim.fade_in);
				imageView.startAnimation(anim);
				// Add the views to the layout
				final Resources resources = UnityPlayer.currentActivity.getResources();
				// Both views take the screen's full pixel size. imageView is added after bgView so
				// it draws above it, with its image centred.
				unityPlayer.addView(bgView, resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
				unityPlayer.addView(imageView, resources.getDisplayMetrics().widthPixels,  resources.getDisplayMetrics().heightPixels);
		 }catch(Exception e){
			 e.printStackTrace();
		 }  
		
	 }
	
	// 缩放图片
	public Bitmap scaleBitmap(Bitmap tempBitmap , float scale){
		// Returns null for a null input. createBitmap can hand back the source itself, so the
		// source is recycled only when a different bitmap comes back. A scale of 0.5 turns 800x600
		// into 400x300.
		if (null == tempBitmap) {
			return null;
		}
		int bitmapWidth = tempBitmap.getWidth();
		int bitmapHeight = tempBitmap.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		matrix.preScale(scale, scale);
		Bitmap scaledBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, false);
		if (!scaledBitmap.equals(tempBitmap)) {
			tempBitmap.recycle();
		}
		return scaledBitmap;
	}
}
