/*
 * Stands in for a real login and payment channel by showing simple test dialogs. Init, login, pay,
 * the other hook, exit and game-info submission each build a white vertical LinearLayout against
 * the activity returned by KaiserMgr.getInstance().getCtx(), wrap it in an AlertDialog and show
 * it. Login and pay report the user's button choice back through the supplied IKaiserCallback,
 * using the LoginType or PayType codes with a null payload. Most methods hand their UI work to
 * runOnUiThread and return before the user acts, so callers learn outcomes only through callbacks.
 * The activity is the only state they share, and text widths are computed as half of its display
 * width.
 */
package com.rennolia.single.debugchannel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserLogin;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;

import java.util.Map;

/**
 * The generic argument KsDebugParam is the same type that getParamClass returns, and the two must
 * stay in step. Login and pay come from the two implemented interfaces; the remaining overrides
 * come from KaiserSdkBase.
 */
public class KsDebugProxy extends KaiserSdkBase<KsDebugParam> implements IKaiserLogin, IKaiserPay{

    @Override
    public void initBase() {
        //在UI线程中必要
        KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                // WRAP_CONTENT in both directions lets the dialog size itself to the single text
                // view added below.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParam);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);

                TextView initviewtest = new TextView(KaiserMgr.getInstance().getCtx());
                initviewtest.setText("渠道初始化页面游戏必须第一帧显示,将在3秒钟之后消失");
                initviewtest.setTextColor(Color.RED);
                // The text is half the display width in pixels. On a 1080-pixel-wide display, for
                // example, this gives 1080 / 2 = 540 pixels, and longer text wraps within that
                // width.
                LinearLayout.LayoutParams initviewtestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                initviewtest.setLayoutParams(initviewtestlayoutParam);
                initviewtest.setGravity(Gravity.CENTER);
                initviewtest.setTextSize(18);
                layout.addView(initviewtest);

                final AlertDialog dialog = new  AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
                // The four zero arguments remove the spacing AlertDialog would otherwise place
                // around a custom view, so the white layout fills the dialog.
                dialog.setView(layout, 0, 0, 0, 0);
                // Back and outside taps are ignored, so the background timer below is the only
                // thing that closes this dialog.
                dialog.setCancelable(false);
                dialog.show();

                // close the dialog after 3 seconds
                new Thread(new Runnable(){
                    @Override
                    public void run(){
                        try {
                            // The sleep runs on a separate thread so the UI thread keeps drawing
                            // and handling input during the 3000 ms wait.
                            Thread.sleep(3000);
                            dialog.dismiss();
                        } catch (InterruptedException e) {
                            // If the sleep is interrupted, dismiss is skipped. Since the dialog is
                            // not cancelable, it then stays on screen.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

    @Override
    public void pay(final ServerPayInfo payInfo, final IKaiserCallback callback) {
        KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParam);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setBackgroundColor(Color.WHITE);

                TextView paytitletest = new TextView(KaiserMgr.getInstance().getCtx());
                paytitletest.setText("商品信息");
                paytitletest.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams paytitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                paytitletestlayoutParam.setMargins(0, 20, 0, 20);
                paytitletest.setLayoutParams(paytitletestlayoutParam);
                paytitletest.setGravity(Gravity.CENTER_HORIZONTAL);
                paytitletest.setTextSize(18);

                TextView productest = new TextView(KaiserMgr.getInstance().getCtx());
                // payInfo and its user pay request are dereferenced inside the runnable, so a null
                // there fails on the UI thread rather than in the caller. Any null field is
                // rendered as the text "null" by string concatenation.
                productest.setText("productId="+payInfo.getUserPayReq().getFixProductDiyId()
                                +"\nproductName="+payInfo.getUserPayReq().getProductName()
                                +"\nprice="+payInfo.getUserPayReq().getPrice()
                                +"\nbuyNum=1"
                                +"\nextension="+payInfo.getUserPayReq().getExt()
                );
                productest.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams productestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                productestlayoutParam.setMargins(0, 20, 0, 20);
                productest.setLayoutParams(productestlayoutParam);
                productest.setGravity(Gravity.CENTER_HORIZONTAL);
                productest.setTextSize(13);

                LinearLayout btnlayout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                // MATCH_PARENT lets the horizontal button row span the dialog so that
                // CENTER_HORIZONTAL can center the two buttons within it.
                LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                btnlayout.setLayoutParams(btnlayoutParam);
                btnlayout.setOrientation(LinearLayout.HORIZONTAL);
                btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);

                Button btnpay = new Button(KaiserMgr.getInstance().getCtx());
                btnpay.setText("模拟支付");
                btnpay.setTextColor(Color.BLACK);

                Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
                btnclose.setText("取消支付");
                btnclose.setTextColor(Color.BLACK);

                btnlayout.addView(btnpay);
                btnlayout.addView(btnclose);

                layout.addView(paytitletest);
                layout.addView(productest);
                layout.addView(btnlayout);

                final AlertDialog dialog = new  AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
                dialog.setView(layout, 0, 0, 0, 0);
                dialog.setCancelable(false);
                // The dialog is shown before the click listeners are attached. This is harmless
                // because clicks are delivered on this same UI thread, and only after this
                // runnable returns.
                dialog.show();

                btnpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The dialog is dismissed before the callback runs, so it is already
                        // closed by the time the caller's success handling executes.
                        dialog.dismiss();
                        // No payment data is passed, only the PAY_SUC code and a message string;
                        // callers must not expect an order result object here.
                        callback.onCallback(KaiserConst.PayType.PAY_SUC, null, "支付成功");
                    }
                });
                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        callback.onCallback(KaiserConst.PayType.PAY_CANCEL, null, "支付取消");
                    }
                });
            }
        });
    }

    @Override
    public void login(final IKaiserCallback callback){
        KsLog.i("进入debug渠道login...");
        KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParam);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setBackgroundColor(Color.WHITE);

                TextView logintitletest = new TextView(KaiserMgr.getInstance().getCtx());
                logintitletest.setText("测试渠道登陆");
                logintitletest.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams logintitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                logintitletestlayoutParam.setMargins(0, 20, 0, 20);
                logintitletest.setLayoutParams(logintitletestlayoutParam);
                logintitletest.setGravity(Gravity.CENTER_HORIZONTAL);
                logintitletest.setTextSize(18);

                LinearLayout btnlayout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                btnlayout.setLayoutParams(btnlayoutParam);
                btnlayout.setOrientation(LinearLayout.HORIZONTAL);
                btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);

                Button btnlogin = new Button(KaiserMgr.getInstance().getCtx());
                btnlogin.setText("快速登陆");
                btnlogin.setTextColor(Color.BLACK);

                Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
                btnclose.setText("取消登陆");
                btnclose.setTextColor(Color.BLACK);

                btnlayout.addView(btnlogin);
                btnlayout.addView(btnclose);

                // The explanatory red line is added last so that it sits below the button row.
                TextView explaintest = new TextView(KaiserMgr.getInstance().getCtx());
                explaintest.setText("此界面为测试渠道登陆界面，仅出现在游戏母包中");
                explaintest.setTextColor(Color.RED);

                layout.addView(logintitletest);
                layout.addView(btnlayout);
                layout.addView(explaintest);

                final AlertDialog dialog = new  AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
                // Same zero-spacing setView as the other dialogs, so the layout fills the dialog
                // edge to edge.
                dialog.setView(layout, 0, 0, 0, 0);
                // Unlike the other dialogs, this one is cancelable. Dismissing it with back or an
                // outside tap reports a cancel, as the cancel button does.
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        callback.onCallback(KaiserConst.LoginType.LOGIN_CANCEL, null, "登陆取消");
                    }
                });
                // The cancel listener is registered before show, so a back press made right after
                // the dialog appears is already handled.
                dialog.show();

                btnlogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // dismiss does not trigger the OnCancelListener, which fires only on
                        // cancel. Each button therefore produces exactly one callback, and the
                        // listener adds none.
                        dialog.dismiss();
                        // The success result carries no payload, so a successful login here
                        // supplies no user id or token.
                        callback.onCallback(KaiserConst.LoginType.LOGIN_SUC, null, "登陆成功");
                    }
                });
                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        callback.onCallback(KaiserConst.LoginType.LOGIN_CANCEL, null, "登陆取消");
                    }
                });
            }
        });
    }

    @Override
    public Map<String, String> prePayOtherParam() {
        return null;
    }

    @Override
    public boolean supportLogout() {
        return false;
    }

    @Override
    public void logout() {

    }

    @Override
    public Object other(Object param) {
        KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KsLog.i("进入Debug other方法");
                LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParam);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setBackgroundColor(Color.WHITE);

                TextView othertitletest = new TextView(KaiserMgr.getInstance().getCtx());
                othertitletest.setText("Other接口界面");
                othertitletest.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams othertitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                othertitletestlayoutParam.setMargins(0, 20, 0, 20);
                othertitletest.setLayoutParams(othertitletestlayoutParam);
                othertitletest.setGravity(Gravity.CENTER_HORIZONTAL);
                othertitletest.setTextSize(18);

                TextView othertest = new TextView(KaiserMgr.getInstance().getCtx());
                // The text is a fixed explanation of the pause hook that this interface is meant
                // to carry for particular channels. It is shown as is and does not depend on
                // param.
                othertest.setText("Other接口主要用于处理一些特殊sdk的接口\n" +
                        "(目前仅仅是百度需要处理)\n" +
                        "游戏暂停调用。\n" +
                    "如点击暂停按钮、点击home键再回到游戏等暂停时间，必须调用暂停接口。\n" +
                        "如果没有暂停的触发事件可不接入，切勿在界面的onPause函数中调用此接口。");
                othertest.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams othertestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                        .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
                othertestlayoutParam.setMargins(0, 20, 0, 20);
                othertest.setLayoutParams(othertestlayoutParam);
                othertest.setGravity(Gravity.CENTER_HORIZONTAL);
                othertest.setTextSize(13);

                Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
                btnclose.setText("确定");
                btnclose.setTextColor(Color.BLACK);

                layout.addView(othertitletest);
                layout.addView(othertest);
                layout.addView(btnclose);

                final AlertDialog dialog = new  AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
                dialog.setView(layout, 0, 0, 0, 0);
                // The dialog is not cancelable, so the confirm button is the only way to close it,
                // and no callback is involved.
                dialog.setCancelable(false);
                dialog.show();

                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return super.other(param);
    }

    @Override
    public boolean onExit(){

        KaiserMgr.getInstance().getCtx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
                // The layout parameters follow the same recipe as the other dialogs, only with the
                // arguments split across lines.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParam);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setBackgroundColor(Color.WHITE);

                TextView exittitletest = new TextView(
                        KaiserMgr.getInstance().getCtx());
                exittitletest.setText("模拟渠道退出页面");
                exittitletest.setTextColor(Color.BLACK);
                // Again, the width is half the display width in pixels.
                LinearLayout.LayoutParams exittitletestlayoutParam = new LinearLayout.LayoutParams(
                        KaiserMgr.getInstance().getCtx()
                                .getWindowManager().getDefaultDisplay()
                                .getWidth() / 2, LayoutParams.WRAP_CONTENT);
                exittitletestlayoutParam.setMargins(0, 20, 0, 20);
                exittitletest.setLayoutParams(exittitletestlayoutParam);
                exittitletest.setGravity(Gravity.CENTER_HORIZONTAL);
                exittitletest.setTextSize(18);

                LinearLayout btnlayout = new LinearLayout(
                        KaiserMgr.getInstance().getCtx());
                LinearLayout.LayoutParams btnlayoutParam = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                btnlayout.setLayoutParams(btnlayoutParam);
                btnlayout.setOrientation(LinearLayout.HORIZONTAL);
                btnlayout.setGravity(Gravity.CENTER_HORIZONTAL);

                Button btnexit = new Button(KaiserMgr.getInstance()
                        .getCtx());
                btnexit.setText("退出游戏");
                btnexit.setTextColor(Color.BLACK);

                Button btnclose = new Button(KaiserMgr.getInstance()
                        .getCtx());
                btnclose.setText("继续游戏");
                btnclose.setTextColor(Color.BLACK);

                btnlayout.addView(btnexit);
                btnlayout.addView(btnclose);

                TextView explaintest = new TextView(
                        KaiserMgr.getInstance().getCtx());
                explaintest.setText("此界面为测试渠道退出游戏界面，仅出现在游戏母包中");
                explaintest.setTextColor(Color.RED);

                layout.addView(exittitletest);
                layout.addView(btnlayout);
                layout.addView(explaintest);

                final AlertDialog dialog = new AlertDialog.Builder(
                        KaiserMgr.getInstance().getCtx()).create();
                dialog.setView(layout, 0, 0, 0, 0);
                // The dialog is not cancelable, so the user must press either exit or continue.
                dialog.setCancelable(false);
                dialog.show();

                btnexit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        // finish is requested first, then System.exit(0) ends the whole process.
                        // Nothing after that point runs, and no callback reports the exit.
                        KaiserMgr.getInstance().getCtx().finish();
                        System.exit(0);
                    }
                });
                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Continuing only closes the dialog, and the game resumes without any
                        // notification.
                        dialog.dismiss();
                    }
                });
            }
        });

        // The value is always true, whether the player later exits or continues.
        return true;
    }

    @Override
    public boolean supportSubmitGameInfo() {
        // Reports support, so callers can be expected to invoke submitGameInfo.
        return true;
    }

    @Override
    public void submitGameInfo(GameInfo gameInfo) {
        LinearLayout layout = new LinearLayout(KaiserMgr.getInstance().getCtx());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView roletitletest = new TextView(KaiserMgr.getInstance().getCtx());
        roletitletest.setText("游戏角色信息");
        roletitletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams roletitletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
        roletitletestlayoutParam.setMargins(0, 20, 0, 20);
        roletitletest.setLayoutParams(roletitletestlayoutParam);
        roletitletest.setGravity(Gravity.CENTER_HORIZONTAL);
        roletitletest.setTextSize(18);

        TextView roletest = new TextView(KaiserMgr.getInstance().getCtx());
        // gameInfo is dereferenced immediately, so it must be non-null. Null fields appear as
        // "null". The labels are display text only and do not change what is sent anywhere.
        roletest.setText("sendtype="+gameInfo.getType()
                        +"\nRoleId="+gameInfo.getRoleId()
                        +"\nrolename="+gameInfo.getRoleName()
                        +"\nviplevel="+gameInfo.getVip()
                        +"\nzoneid="+gameInfo.getZoneId()
                        +"\nlaborunion="+gameInfo.getGuildName()
                        +"\nzonename="+gameInfo.getZoneName()
        );
        roletest.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams roletestlayoutParam = new LinearLayout.LayoutParams(KaiserMgr.getInstance().getCtx().getWindowManager()
                .getDefaultDisplay().getWidth()/2,LayoutParams.WRAP_CONTENT);
        roletestlayoutParam.setMargins(0, 20, 0, 20);
        roletest.setLayoutParams(roletestlayoutParam);
        roletest.setGravity(Gravity.CENTER_HORIZONTAL);
        roletest.setTextSize(13);

        Button btnclose = new Button(KaiserMgr.getInstance().getCtx());
        btnclose.setText("确定");
        btnclose.setTextColor(Color.BLACK);

        layout.addView(roletitletest);
        layout.addView(roletest);
        layout.addView(btnclose);

        final AlertDialog dialog = new  AlertDialog.Builder(KaiserMgr.getInstance().getCtx()).create();
        dialog.setView(layout, 0, 0, 0, 0);
        // The dialog is not cancelable, so the confirm button is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.show();

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public Class<KsDebugParam> getParamClass() {
        return KsDebugParam.class;
    }

}
