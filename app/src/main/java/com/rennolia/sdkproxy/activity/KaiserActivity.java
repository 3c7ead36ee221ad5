/*
 * Shows a splash screen built from image assets, then opens the activity named in this activity's
 * meta-data. onCreate lists the splash folder, sorts the names case-insensitively and adds up each
 * file's duration, which is parsed from the text after the first underscore. It then schedules
 * MSG_GOTO_MAIN after that total. addSplash decodes every image up front and posts MSG_ADD_IMAGE
 * messages at running offsets, so one shared full-screen ImageView shows each image in turn. All
 * view changes and the navigation run through mHandler.
 */
package com.rennolia.sdkproxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.KsUtil;
import com.rennolia.single.utils.ResUtil;
import com.rennolia.single.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * app入口Activity
 */
public class KaiserActivity extends Activity {
    
    private final static int MSG_ADD_IMAGE = 1;
    private final static int MSG_GOTO_MAIN = MSG_ADD_IMAGE+1;
    
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_GOTO_MAIN is sent with sendEmptyMessageDelayed, so obj is null there. Casting
            // null succeeds, and args is only indexed in the image case.
            Object[] args = (Object[]) msg.obj;
            switch (msg.what) {
                case MSG_ADD_IMAGE:{
                    // args holds [ImageView, Bitmap], in the order addSplash builds it.
                    ImageView imgFull = (ImageView) args[0];
                    Bitmap bitmap = (Bitmap) args[1];
                    imgFull.setImageBitmap(bitmap);
                }break;
                
                case MSG_GOTO_MAIN:{//获取主activity
                    String mainActivityName = KsUtil.getMetaDataStringFromActivity(KaiserInnerConst.MAIN_ACTIVITY_META, null, KaiserActivity.this);
                    KsLog.i("中间件闪屏后目标activity："+mainActivityName);
                    // When the meta-data is missing, the handler returns before finish(), so the
                    // splash activity stays on screen.
                    if(mainActivityName==null) {//不存在
                        KsLog.i(KaiserInnerConst.MAIN_ACTIVITY_META+"  不存在,为null");
                        return;
                    }
                    Intent intent = new Intent();
                    // The target class name is resolved inside this app's own package.
                    intent.setClassName(getPackageName(), mainActivityName);
                    startActivity(intent);
    
                    // finish() removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                }break;
                
               
                default:
                    break;
            }
    
        }
    };
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置界面的xml
        setContentView(ResUtil.getLayoutId(this, "ksm_splash"));

        KsLog.i("开始获取闪屏图片");
        //获取图片
        try {
            String[] splashs = getAssets().list(KaiserInnerConst.SPLASH_PATH);
            // Sort order is display order. For example, "a_1000_x.png" and "B_2000_x.png" show a
            // first, then B, because case is ignored. addSplash receives this same sorted array.
            Arrays.sort(splashs,String.CASE_INSENSITIVE_ORDER);
            KsLog.i("需要增加"+splashs.length+"张闪屏");
            //计算闪屏时间
            int timeAll = 0;
            for (String f : splashs) {
                KsLog.i("闪屏文件："+f);
                //取出闪屏的时间
                if(StringUtils.isNotEmpty(f)){
                    // The token between the first and second underscore must be a plain integer in
                    // milliseconds; "a_1500_x.png" adds 1500. A non-empty name without an
                    // underscore or a number there throws, and the catch below then skips
                    // scheduling navigation.
                    int time = Integer.parseInt(f.split("_")[1]);
                    timeAll += time;
                }
            }
            KsLog.i("闪屏时间："+timeAll);

            //添加图片
            addSplash(splashs);
            //壮态机
            mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN, timeAll);

        } catch (Exception e) {
            // Any failure in listing, parsing or decoding is reported through CrashReport and
            // printed. Image messages already posted still run, but MSG_GOTO_MAIN is never sent.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

    }
    
    /**
     * 从asset读取图片作为闪屏显示
     * @throws IOException 
     */
    private void addSplash(String[] splashs) throws IOException{
        //处理-图片读取
        //获取文件夹
        if(splashs.length==0){
            // An empty folder is only logged. An empty ImageView is still added, and the total of
            // 0 makes navigation immediate.
            KsLog.i("没有闪屏");
        }
        // The root layout id is looked up by name at runtime, like the layout in onCreate.
        RelativeLayout srl = this.findViewById(ResUtil.getId(this, "ks_splash_root_layout"));
        

        // One ImageView is reused, and each MSG_ADD_IMAGE replaces its bitmap.
        ImageView imgFull= new ImageView(this);
        imgFull.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams imgParamsFull = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        imgFull.setLayoutParams(imgParamsFull);
        
        //获取图片
        AssetManager am = this.getAssets();
        InputStream is=null;
        //计算闪屏时间
        int timeAll = 0;
        // Each image is posted at the sum of the durations before it. For "a_1000_x" and
        // "b_2000_x", a shows at 0 ms, b at 1000 ms, and onCreate's navigation fires at 3000 ms.
        for (String f : splashs) {
            //取出闪屏的时间
            if(StringUtils.isNotEmpty(f)){
                int time = Integer.parseInt(f.split("_")[1]);
                is = am.open(KaiserInnerConst.SPLASH_PATH+"/"+f);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // Every bitmap is decoded before the first shows and stays referenced by its
                // queued message until delivered.
                is.close();
                KsLog.i("图片已经获取:"+f);
                Message msg = new Message();
                msg.what = MSG_ADD_IMAGE;
                msg.obj = new Object[]{imgFull,bitmap};
                mHandler.sendMessageDelayed(msg, timeAll);
                timeAll += time;//叠加闪屏时间
            }

        }
        
        //添加布局
        srl.addView(imgFull);
    }


}
