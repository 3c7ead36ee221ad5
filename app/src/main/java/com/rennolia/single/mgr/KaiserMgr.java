/*
 * Loads the pay and login sdk proxies named in the sdk parameter list by reflection, keeps them in
 * lists and in maps keyed by the parameter's sdk id, and routes init, login, pay, exit, game info
 * submission and activity lifecycle calls to them. setJtc must be called before initKaiser, which
 * fills the shared JsonToClient, builds the proxies and starts a remote config request whose
 * answer sets remoteSdkId and the third pay control. Public login, pay and submit calls only post
 * messages, which mHandler handles later. A pay goes through MSG_PAY, a background order request,
 * MSG_PRE_PAY_FINISH and the sdk's own pay, and each sdk result passes through a CallbackProxy
 * that posts to mHandler before the caller's callback runs.
 */
package com.rennolia.single.mgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rennolia.bisdk.kaiserbilib.KaiserBiFactory;
import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.constant.KaiserSdkId;
import com.rennolia.single.entry.GameInfo;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.exp.KaiserException;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserLogin;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.param.JsonToClient;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.ActivityUtil;
import com.rennolia.single.utils.AndroidUtils;
import com.rennolia.single.utils.DeviceUtils;
import com.rennolia.single.utils.HttpUtil;
import com.rennolia.single.utils.KsLog;
import com.rennolia.single.utils.KsUtil;
import com.rennolia.single.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KaiserMgr {
    /**
     * Created on the first getInstance call; every later call returns this same object, so all
     * state below is shared process-wide.
     */
    private static KaiserMgr instance;

    /**
     * Set by init from the activity passed to initKaiser; the network, SIM and operator checks,
     * the loading dialogs and the default exit's killApp all use it.
     */
    private Activity ctx;

    /**
     * Stays null until setJtc is called, and initKaiser dereferences it at once, so an initKaiser
     * call before setJtc throws and ends in its catch with INIT_FAIL.
     */
    private JsonToClient jtc = null;

    /**
     * One loading dialog shared by init and pay; whoever shows a new one dismisses the old one
     * first, and whoever closes it sets the field back to null.
     */
    private Dialog popLoading = null;

    /**
     * Every proxy that init created, in the order of the parameter list; lifecycle forwarding and
     * setExitCallback walk this list.
     */
    private List<KaiserSdkBase<?>> sdkAll = null;
    private List<IKaiserPay> payList = null;
    /**
     * Order matters here: a login with sdk id 0 and every game info submission use element 0 only.
     */
    private List<IKaiserLogin> loginList = null;

    /**
     * Filled from each proxy's own getSdkId(), and the getters hand out these lists themselves,
     * not copies.
     */
    private List<KaiserSdkId> supportPayTypes = null;
    private List<KaiserSdkId> supportLoginTypes = null;

    /**
     * Keyed by the sdk id from the parameter entry, not by the proxy's getSdkId(); if two entries
     * share an id, the later one replaces the earlier in the maps while both stay in the lists.
     */
    private Map<Integer, KaiserSdkBase<?>> sdkAllMap = null;
    private Map<Integer, IKaiserPay> payMap = null;
    private Map<Integer, IKaiserLogin> loginMap = null;
    /**
     * Pay channel string of each parameter entry, read back through getPayChannel.
     */
    private Map<Integer, String> payChannelMap = null;

    /**
     * The three proxies below are made once in init and reused; each new login or exit request
     * only swaps the target callback inside them.
     */
    private CallbackProxy initCallback;

    private CallbackProxy loginCallback;

    private CallbackProxy exitCallback;

    /**
     * what codes for mHandler; the *_BACK codes are posted by CallbackProxy instances, the others
     * by this class.
     */
    public static final int MSG_INIT_FINISH = 1;
    public static final int MSG_LOGIN = 2;
    public static final int MSG_PAY = 3;
    public static final int MSG_PRE_PAY_FINISH = 4;
    public static final int MSG_PAY_BACK = 5;
    public static final int MSG_INIT_BACK = 6;
    public static final int MSG_LOGIN_BACK = 7;
    public static final int MSG_EXIT_BACK = 8;
    public static final int MSG_SUBMIT_GAMEINFO = 9;

    private boolean inited = false;
    /**
     * Taken from the "net" field of a remote config answer with code 0, and set to 0 for any other
     * code; while it is 0 the pay routing skips the remote choice.
     */
    private int remoteSdkId;

    /**
     * Lazy creation: the first caller's thread constructs the object and with it mHandler.
     */
    public static KaiserMgr getInstance() {
        if (instance == null) {
            instance = new KaiserMgr();
        }
        return instance;
    }

    /**
     * Order of steps: reset the dialog, store appid, channel, version and default sdk in jtc,
     * build the proxies, start the remote config request, then start BI with the stored appid and
     * channel.
     */
    public void initKaiser(final Activity mainActivity, final boolean debug,
            String ksAppid, IKaiserCallback callback) {
        KsLog.i("Kaiser Single Proxy SDK Version:"
                + KaiserInnerConst.SdkVersion);
        try {
            // A repeated initKaiser would otherwise leave the earlier dialog open; the new one is
            // closed when MSG_INIT_FINISH is handled.
            if (popLoading != null) {
                popLoading.dismiss();
                popLoading = null;
            }
            popLoading = ActivityUtil.createLoadingDialog(mainActivity,
                    "初始化中...");
            // The channel comes from the manifest meta data under "channel"; an empty channel or
            // "debug" later skips the remote request and makes pay(payInfo) use sdk id 0.
            String channelId = String.valueOf(KsUtil.getMetaDataValueByKey(
                    mainActivity, "channel"));
            KaiserMgr.getInstance().getJtc().setKsAppid(ksAppid);
            KaiserMgr.getInstance().getJtc().setChannel(channelId);
            KaiserMgr.getInstance().getJtc()
                    .setVersion(KsUtil.getVersionName(mainActivity));
            // The default sdk is what pay routing falls back to when there is neither network nor
            // a usable SIM, and when no other rule picks an sdk.
            KaiserMgr.getInstance().getJtc()
                    .setDefaultSdk(KaiserChannelId.YDJD);
            // init has to run before the worker thread starts, because MSG_INIT_FINISH reports
            // through initCallback, which init creates.
            init(mainActivity, debug, callback);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The remote config is fetched on a worker thread; its result comes back as
                    // MSG_INIT_FINISH, so the init callback fires on the main thread only after
                    // this request ends.
                    KaiserMgr.this.initRemoteCfg(debug);
                }
            }).start();
            KaiserBiFactory
                    .getInstance()
                    .init(debug, false, mainActivity,
                            KaiserMgr.getInstance().getJtc().getKsAppid(),
                            KaiserMgr.getInstance().getJtc().getChannel(), "");
        } catch (Exception e) {
            KsLog.i(e.getMessage());
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            // initCallback is only created inside init(), so an exception thrown before init()
            // runs on a first call reports to the caller's callback itself.
            (initCallback != null ? initCallback : callback).onCallback(
                    KaiserConst.InitType.INIT_FAIL, null, "初始化失败");
        }
    }

    private void init(Activity mainActivity, boolean debug,
            IKaiserCallback callback) {
        // When inited is true, the existing proxies, maps and callback proxies are kept as they
        // are.
        if (inited)
            return;
        this.ctx = mainActivity;
        if (debug)
            KsLog.setLogLevel(3);
        else
            KsLog.setLogLevel(1);

        // Each proxy posts its what code (MSG_PAY_BACK for each pay's own) to mHandler, so sdk
        // results are re-delivered on the main thread through reSendCallback.
        initCallback = new CallbackProxy(mHandler, MSG_INIT_BACK);
        loginCallback = new CallbackProxy(mHandler, MSG_LOGIN_BACK);
        exitCallback = new CallbackProxy(mHandler, MSG_EXIT_BACK);
        initCallback.setBackAndReset(callback);

        // Each entry carries the proxy class name, the sdk id, the pay channel and the raw
        // parameter string of one sdk.
        List<SdkParamServer> list = KaiserParamMgr.getInstance()
                .getSdkParamList();
        sdkAll = new ArrayList<>();
        payList = new ArrayList<>();
        loginList = new ArrayList<>();
        sdkAllMap = new HashMap<>();
        payMap = new HashMap<>();
        loginMap = new HashMap<>();
        payChannelMap = new HashMap<>();
        supportPayTypes = new ArrayList<>();
        supportLoginTypes = new ArrayList<>();
        // A failure for one entry, such as a missing class, a class that is not a KaiserSdkBase or
        // a throwing constructor, is reported to the crash report and only skips that entry; the
        // loop goes on with the rest.
        for (SdkParamServer item : list) {
            if (StringUtils.isEmpty(item.getSdkParam().getSdkProxyClass()))
                continue;
            try {
                // The proxy class needs a public no-argument constructor, since newInstance calls
                // exactly that.
                Class cla = Class.forName(item.getSdkParam().getSdkProxyClass());
                final KaiserSdkBase baseInst = (KaiserSdkBase) cla.newInstance();
                // The raw parameter string is kept in the proxy and read back through getParam
                // when a pay order is requested.
                baseInst.setParam(item.getOrgStr());
                sdkAll.add(baseInst);

                sdkAllMap.put(item.getSdkParam().getSdkId(), baseInst);
                KsLog.i("sdkAllMap:" + item.getSdkParam().getSdkId());
                KsLog.i("sdkAllMap:" + baseInst.getClass().getName());
                payChannelMap.put(item.getSdkParam().getSdkId(),
                        item.getSdkParam().getPayChannel());

                KsLog.d("Sdk id:" + item.getSdkParam().getSdkId() + " succ");
                // A proxy that implements both IKaiserLogin and IKaiserPay is entered in both
                // lists and both maps.
                if ((baseInst instanceof IKaiserLogin)) {
                    baseInst.setSupportLogin(true);
                    loginList.add((IKaiserLogin) baseInst);
                    supportLoginTypes.add(baseInst.getSdkId());
                    loginMap.put(item.getSdkParam().getSdkId(),
                            (IKaiserLogin) baseInst);
                    KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
                            + " is loginSdk succ");
                }
                if ((baseInst instanceof IKaiserPay)) {
                    baseInst.setSupportPay(true);
                    payList.add((IKaiserPay) baseInst);
                    supportPayTypes.add(baseInst.getSdkId());

                    payMap.put(item.getSdkParam().getSdkId(),
                            (IKaiserPay) baseInst);
                    KsLog.d("Sdk id:" + item.getSdkParam().getSdkId()
                            + " is paySdk succ");
                }
                // Activity.runOnUiThread runs initBase at once when init is already on the UI
                // thread and queues it otherwise, so every proxy's initBase runs on that thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseInst.initBase();
                    }
                });
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
                // The log names getSdkAppliClass, which is not the proxy class name that failed to
                // load.
                KsLog.d(item.getSdkParam().getSdkAppliClass() + " error");
            }
        }
    }

    /**
     * Sends appid, channel, SIM serial, phone number and version as a POST. Example: an answer
     * {"code":0,"net":7,"control":{"1":2}} sets remoteSdkId to 7 and thirdPayCtr to 2, and init
     * succeeds with that text as data; {"code":1,"msg":"x"} sets remoteSdkId to 0 and init fails
     * with the whole answer text as the description.
     */
    private void initRemoteCfg(boolean isDebug) {
        // Every path below ends in sending MSG_INIT_FINISH, so the init callback and dismissal of
        // the loading dialog happen even when the request throws.
        Message msg = this.mHandler.obtainMessage();
        // Stays false unless the request is skipped or the answer has code 0, so an error code or
        // a parse failure reports INIT_FAIL.
        boolean suc = false;
        String result = "";
        try {
            Map<String, String> paramMap = new HashMap<>();

            paramMap.put("appid", getJtc().getKsAppid());
            paramMap.put("channel", getJtc().getChannel());
            paramMap.put("sim", DeviceUtils.getSimSerialNumber(ctx));
            paramMap.put("phone", DeviceUtils.getPhoneNum(ctx));
            paramMap.put("version", getJtc().getVersion());
            if ((TextUtils.isEmpty(getJtc().getChannel()))
                    || (getJtc().getChannel().equals("debug")))
                suc = true;
            else {
                result = HttpUtil.URLPost(KaiserInnerConst.getUrl(
                        KaiserInnerConst.URL_INIT, isDebug), paramMap);
                KsLog.i("响应字符:"
                        + KaiserInnerConst.getUrl(KaiserInnerConst.URL_INIT,
                                isDebug));
                KsLog.i("响应字符：" + result);
                // The raw answer is handed to KaiserThirdPayMgr before parsing, so it is stored
                // even when it is not valid JSON.
                KaiserThirdPayMgr.getInstance().setRemoteCfgResult(result);

                JSONObject jsonObject = new JSONObject(result);

                int status = jsonObject.getInt("code");
                if (status == 0) {
                    this.remoteSdkId = jsonObject.getInt("net");

                    // org.json's getString gives the text form of the value, so an empty array
                    // reads as "[]" and leaves the third pay control as it was; any other value
                    // must be an object with key "1".
                    if (!jsonObject.getString("control").equals("[]")) {
                        int thirdPayCtr = jsonObject.getJSONObject("control")
                                .getInt("1");

                        KaiserThirdPayMgr.getInstance().setThirdPayCtr(
                                thirdPayCtr);
                    }

                    suc = true;
                } else {
                    this.remoteSdkId = 0;
                    KsLog.i(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            // Replaces any server text already read, so the failure description is this fixed
            // network error string.
            result = "网络异常";
        }

        // Array order {suc, result} is what MSG_INIT_FINISH reads back as Boolean and String.
        msg.obj = new Object[] { suc, result };
        msg.what = MSG_INIT_FINISH;
        this.mHandler.sendMessage(msg);
    }

    /**
     * Sends sdk id 0, which MSG_LOGIN treats as the first entry of loginList.
     */
    public void login(IKaiserCallback callback) {
        KsLog.i("User want login ");
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = new Object[] { 0, callback };
        mHandler.sendMessage(msg);
    }

    /**
     * A non-zero sdkId must be a key of loginMap; any other id ends in MSG_LOGIN's generic catch
     * and reports LOGIN_FAIL.
     */
    public void login(int sdkId, IKaiserCallback callback) {
        KsLog.i("User want login ");
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = new Object[] { sdkId, callback };
        mHandler.sendMessage(msg);
    }

    /**
     * With sdkId 0, three proxy classes are probed in turn and each one found overwrites the id,
     * so the last one found wins: if both YdjdProxy and DxptProxy exist, DX_PT is used. If none is
     * found the id stays 0, which MSG_PAY only accepts when payMap has a key 0.
     */
    public void pay(int sdkId, UserPayInfo payInfo, IKaiserCallback callback) {
        if (sdkId == 0) {
            try {
                Class ydjdClazz = Class.forName("com.rennolia.sdks.ydjd.YdjdProxy");
                if (ydjdClazz != null)
                    sdkId = KaiserChannelId.YDJD;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            try {
                Class ltClazz = Class.forName("com.rennolia.sdks.lt.LtProxy");
                if (ltClazz != null)
                    sdkId = KaiserChannelId.LT_PT;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            try {
                Class dxClazz = Class.forName("com.rennolia.sdks.dxpt.DxptProxy");
                if (dxClazz != null)
                    sdkId = KaiserChannelId.DX_PT;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        KsLog.i("User want pay iSdkId:" + sdkId);
        Message msg = new Message();
        msg.what = MSG_PAY;
        // Array order {sdkId, payInfo, callback} matches the casts in MSG_PAY.
        msg.obj = new Object[] { sdkId, payInfo, callback };
        mHandler.sendMessage(msg);
    }

    public void payPlatform(UserPayInfo payInfo, IKaiserCallback callback) {
    }

    /**
     * Choice order: no network and no SIM gives the default; no network gives the operator's sdk
     * if registered; then third pay when the control is open, then third pay when there is no SIM,
     * then remoteSdkId, then the operator's sdk, then the default. Example: network and SIM
     * present, control closed, remoteSdkId 0, operator 3 with DX_AYX registered, so DX_AYX pays.
     */
    public void pay(UserPayInfo payInfo, IKaiserCallback callback) {
        if ((!TextUtils.isEmpty(getJtc().getChannel())
                && (!this.sdkAllMap.containsKey(0)))) {
            int thirdSdkId = KaiserThirdPayMgr.getInstance().getThirdPaySdkId();
            boolean isConnected = DeviceUtils.isNetworkConnected(ctx);
            boolean isUse = AndroidUtils.isCanUseSim(ctx);

            if ((!isConnected) && (!isUse)) {
                KsLog.i("凯撒支付：无网无卡,调用默认，目前默认咪咕,"
                        + getJtc().getDefaultSdk());
                pay(getJtc().getDefaultSdk(), payInfo, callback);
            } else {
                // With no network but a SIM, an operator without a registered sdk falls through to
                // the checks below, which can still choose third pay or remoteSdkId.
                if (!isConnected) {
                    int operatorSdkId = getSdkIdForOperator(AndroidUtils
                            .getOperator(ctx));
                    if (this.payMap.containsKey(operatorSdkId)) {
                        KsLog.i("凯撒支付：无网,在本地判断是哪个运营商,调用相应的运营商支付,"
                                + operatorSdkId);
                        pay(operatorSdkId, payInfo, callback);
                        return;
                    }

                }

                if ((KaiserInnerConst.ControlType.THIRD_PAY_OPEN == KaiserThirdPayMgr
                        .getInstance().getThirdPayCtr())
                        && (this.payMap.containsKey(thirdSdkId))) {
                    KsLog.i("凯撒支付：有网，根据后台控制，直接调用第三方支付,"
                            + thirdSdkId);
                    pay(thirdSdkId, payInfo, callback);
                } else if ((!isUse)
                        && (this.payMap.containsKey(thirdSdkId))) {
                    KsLog.i("凯撒支付：有网无sim，优先调用第三方,"
                            + thirdSdkId);
                    pay(thirdSdkId, payInfo, callback);
                } else if (this.remoteSdkId != 0) {
                    KsLog.i("凯撒支付：有网有卡，根据后台控制调用支付,"
                            + this.remoteSdkId);
                    pay(this.remoteSdkId, payInfo, callback);
                } else {
                    int operatorSdkId = getSdkIdForOperator(AndroidUtils
                            .getOperator(ctx));
                    if (this.payMap.containsKey(operatorSdkId)) {
                        KsLog.i("凯撒支付：最后一次判断运营商,"
                                + operatorSdkId);
                        pay(operatorSdkId, payInfo, callback);
                    } else {
                        KsLog.i("凯撒支付：调用默认," + getJtc().getDefaultSdk());
                        pay(getJtc().getDefaultSdk(), payInfo, callback);
                    }
                }
            }
        } else {
            pay(0, payInfo, callback);
        }
    }

    // Maps the carrier reported by the device to the sdk id used for carrier billing.
    private int getSdkIdForOperator(int operator) {
        int operatorSdkId = 0;
        if (operator == 1) {
            if (this.payMap.containsKey(KaiserChannelId.YDMM))
                operatorSdkId = KaiserChannelId.YDMM;
            else
                operatorSdkId = KaiserChannelId.YDJD;
        } else if (operator == 2)
            operatorSdkId = KaiserChannelId.LT;
        else if (operator == 3) {
            if (this.payMap.containsKey(KaiserChannelId.DX_AYX))
                operatorSdkId = KaiserChannelId.DX_AYX;
            else
                operatorSdkId = KaiserChannelId.DX_ADM;
        }
        return operatorSdkId;
    }

    /**
     * The game info goes only to the first login sdk, and failures there are logged without any
     * callback to the game.
     */
    public void submitGameInfo(GameInfo gameInfo) {
        KsLog.i("游戏准备向渠道提交游戏信息");
        Message msg = new Message();
        msg.what = MSG_SUBMIT_GAMEINFO;
        msg.obj = new Object[] { gameInfo };
        mHandler.sendMessage(msg);
    }

    /**
     * Repeats the choice order of pay(payInfo) but returns the id instead of paying, and it skips
     * the empty channel and sdk id 0 check, so it can name an sdk other than the one pay(payInfo)
     * would call.
     */
    public int getCurrentPay() {
        int operatorSdkId = 0;
        int thirdSdkId = KaiserThirdPayMgr.getInstance().getThirdPaySdkId();
        boolean isConnected = DeviceUtils.isNetworkConnected(ctx);
        boolean isUse = AndroidUtils.isCanUseSim(ctx);

        if ((!isConnected) && (!isUse)) {
            KsLog.i("凯撒支付：无网无卡,调用默认，目前默认咪咕,"
                    + getJtc().getDefaultSdk());
            operatorSdkId = getJtc().getDefaultSdk();
        } else {
            if (!isConnected) {
                operatorSdkId = getSdkIdForOperator(AndroidUtils
                        .getOperator(ctx));
                if (this.payMap.containsKey(operatorSdkId)) {
                    KsLog.i("凯撒支付：无网,在本地判断是哪个运营商,调用相应的运营商支付,"
                            + operatorSdkId);
                    // Returns early only when the operator's sdk is registered, mirroring the
                    // fall-through in pay(payInfo).
                    return operatorSdkId;
                }

            }

            if ((KaiserInnerConst.ControlType.THIRD_PAY_OPEN == KaiserThirdPayMgr
                    .getInstance().getThirdPayCtr())
                    && (this.payMap.containsKey(thirdSdkId))) {
                KsLog.i("凯撒支付：有网，根据后台控制，直接调用第三方支付,"
                        + thirdSdkId);
                operatorSdkId = thirdSdkId;
            } else if ((!isUse)
                    && (this.payMap.containsKey(thirdSdkId))) {
                KsLog.i("凯撒支付：有网无sim，优先调用第三方,"
                        + thirdSdkId);
                operatorSdkId = thirdSdkId;
            } else if (this.remoteSdkId != 0) {
                KsLog.i("凯撒支付：有网有卡，根据后台控制调用支付,"
                        + this.remoteSdkId);
                operatorSdkId = this.remoteSdkId;
            } else {
                operatorSdkId = getSdkIdForOperator(AndroidUtils
                        .getOperator(ctx));
                if (this.payMap.containsKey(operatorSdkId)) {
                    KsLog.i("凯撒支付：最后一次判断运营商,"
                            + operatorSdkId);
                } else {
                    KsLog.i("凯撒支付：调用默认," + getJtc().getDefaultSdk());
                    KsLog.i("凯撒支付：调用默认," + getJtc().getDefaultSdk());
                    operatorSdkId = getJtc().getDefaultSdk();
                }
            }
        }
        return operatorSdkId;
    }

    /**
     * Null until init has run.
     */
    public List<KaiserSdkId> getSupportLoginTypes() {
        return this.supportLoginTypes;
    }

    /**
     * When the caller gives no exit callback, a confirmed exit kills the app through the stored
     * activity.
     */
    public boolean onExit() {
        return onExit(new IKaiserCallback() {
            @Override
            public void onCallback(int iRet, Object dataObj, String desc) {
                if (KaiserConst.ExitType.EXIT_CONFIRM == iRet) {
                    AndroidUtils.killApp(KaiserMgr.this.getCtx());
                }
            }
        });
    }

    /**
     * Returns true when some sdk took over the exit flow and false when none did, so the caller
     * then handles exit itself. Every sdk other than YDJD is asked first, and YDJD only when none
     * of them handled it. In the wrapper callback, a confirm with null data goes to YDJD's onExit
     * when YDJD is registered, else to the caller; a confirm whose data is the Integer YDJD goes
     * to the caller.
     */
    public boolean onExit(final IKaiserCallback callback) {
        boolean isExit = false;
        // The exit callback is installed in every sdk before any onExit call below, so a confirm
        // coming from an sdk already reaches the wrapper.
        setExitCallback(new IKaiserCallback() {
            @Override
            public void onCallback(int iRet, Object dataObj, String desc) {
                if (KaiserConst.ExitType.EXIT_CONFIRM == iRet) {
                    if ((KaiserMgr.this.sdkAllMap.containsKey(KaiserChannelId.YDJD))
                            && (dataObj == null)) {
                        KaiserMgr.this.sdkAllMap.get(KaiserChannelId.YDJD)
                                .onExit();
                    } else if ((dataObj == null) && (callback != null))
                        callback.onCallback(
                                KaiserConst.ExitType.EXIT_CONFIRM, null, "确认退出");
                    if ((dataObj != null)
                            && ((Integer) dataObj == KaiserChannelId.YDJD) && (callback != null))
                        callback.onCallback(KaiserConst.ExitType.EXIT_CONFIRM,
                                null, "确认退出");
                }
            }
        });
        for (Map.Entry<Integer, KaiserSdkBase<?>> entry : this.sdkAllMap.entrySet()) {
            if ((KaiserChannelId.YDJD != entry.getKey())
                    && (entry.getValue().onExit()))
                isExit = true;
        }
        if (!isExit) {
            if (this.sdkAllMap.containsKey(KaiserChannelId.YDJD)) {
                this.sdkAllMap.get(KaiserChannelId.YDJD)
                        .onExit();
                isExit = true;
            }

        }

        return isExit;
    }

    /**
     * exitCallback is shared by all sdks, so installing a new target redirects results of any
     * earlier exit request still open.
     */
    private void setExitCallback(IKaiserCallback callback) {
        this.exitCallback.setBackAndReset(callback);
        for (KaiserSdkBase base : this.sdkAll) {
            base.setExitCallback(this.exitCallback);
        }
    }

    /**
     * Returns null for an sdk id that init did not register.
     */
    public String getPayChannel(int sdkId) {
        return this.payChannelMap.get(sdkId);
    }

    public List<KaiserSdkId> getSupportPayTypes() {
        return this.supportPayTypes;
    }

    public Activity getCtx() {
        return this.ctx;
    }

    public JsonToClient getJtc() {
        return this.jtc;
    }

    public void setJtc(JsonToClient jtc) {
        this.jtc = jtc;
    }

    /**
     * When an sdk is registered under id 0, param always goes to it and null is returned whatever
     * sdkId is; otherwise the sdk for sdkId answers, or null if there is none. Exceptions are
     * logged and give null.
     */
    public Object other(int sdkId, Object param) {
        try {
            KaiserSdkBase<?> base = this.sdkAllMap.get(sdkId);
            if (this.sdkAllMap.containsKey(0)) {
                this.sdkAllMap.get(0).other(param);
                return null;
            }
            return base == null ? null : base.other(param);
        } catch (Exception e) {
            KsLog.i("other方法异常:" + e.getMessage());
        }
        return null;
    }

    /**
     * Every lifecycle forwarder below calls each sdk in its own try, so one throwing sdk does not
     * keep the rest from being called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void onResume() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The BI call follows the loop, so it runs once whatever the number of sdks.
        KaiserBiFactory.getInstance().onResume();
    }

    public void onPause() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // BI is paused after all sdks, once per call.
        KaiserBiFactory.getInstance().onPause();
    }

    public void onNewIntent(Intent intent) {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onNewIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void onDestroy() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // BI is destroyed after every sdk has had its onDestroy.
        KaiserBiFactory.getInstance().onDestroy();
    }

    public void onRestart() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onRestart();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void onStop() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void onStart() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void onAttachedToWindow() {
        for (KaiserSdkBase baseInst : this.sdkAll)
            try {
                baseInst.onAttachedToWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // Runs init, login, pay and callback dispatch on the main thread.
    final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Object[] paramArray = null;
            // The *_BACK messages carry no array; only codes that read paramArray expect one.
            if ((msg.obj instanceof Object[]))
                paramArray = (Object[]) msg.obj;
            switch (msg.what) {
            // suc true passes the raw answer as data with INIT_SUC; false passes the failure text
            // as the description with INIT_FAIL. The dialog is dismissed outside the try, so it
            // closes even when the callback throws.
            case MSG_INIT_FINISH:
                try {
                    boolean suc = (Boolean) paramArray[0];
                    String result = (String) paramArray[1];
                    if (suc)
                        KaiserMgr.this.initCallback.onCallback(KaiserConst.InitType.INIT_SUC, result,
                                "初始化成功");
                    else
                        KaiserMgr.this.initCallback.onCallback(
                                KaiserConst.InitType.INIT_FAIL, "", result);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }

                if (KaiserMgr.this.popLoading != null) {
                    KaiserMgr.this.popLoading.dismiss();
                    KaiserMgr.this.popLoading = null;
                }
                break;
            case MSG_LOGIN: {
                final int sdkId = (Integer) paramArray[0];
                IKaiserCallback callback = (IKaiserCallback) paramArray[1];
                // The target is swapped before any call that can fail, so a failure below reaches
                // this caller; a second login before the first answers redirects the shared proxy
                // to the newer caller.
                KaiserMgr.this.loginCallback.setBackAndReset(callback);
                try {
                    // With no login sdk at all, login succeeds at once with null data.
                    if (KaiserMgr.this.loginList.size() == 0) {
                        KaiserMgr.this.loginCallback.onCallback(KaiserConst.LoginType.LOGIN_SUC,
                                null, "登录成功");
                        KsLog.i("此时loginList中不存在单机登录渠道");
                    } else if (sdkId == 0) {
                        KaiserMgr.this.loginList.get(0)
                                .login(KaiserMgr.this.loginCallback);
                    } else {
                        IKaiserLogin loginInst = KaiserMgr.this.loginMap.get(sdkId);
                        loginInst.login(KaiserMgr.this.loginCallback);
                    }
                } catch (KaiserException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    KaiserMgr.this.loginCallback.onCallback(KaiserConst.LoginType.LOGIN_FAIL, null,
                            e.getMessage());
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    KaiserMgr.this.loginCallback.onCallback(KaiserConst.LoginType.LOGIN_FAIL, null,
                            e.getMessage());
                }
                break;
            }
            case MSG_PAY: {
                final int sdkId = (Integer) paramArray[0];
                final UserPayInfo payInfo = (UserPayInfo) paramArray[1];
                IKaiserCallback callback = (IKaiserCallback) paramArray[2];
                // Each pay gets its own proxy, which keeps the sdk id and order info with the
                // caller's callback before anything that can fail, so every later result of this
                // pay goes to this caller even if another pay starts before it answers.
                final CallbackProxy payCallback = new CallbackProxy(mHandler, MSG_PAY_BACK);
                payCallback.setBackAndReset(sdkId, payInfo, callback);
                try {
                    if (KaiserMgr.this.payMap.containsKey(sdkId)) {
                        final IKaiserPay payInst = KaiserMgr.this.payMap.get(sdkId);
                        final KaiserSdkBase baseInst = (KaiserSdkBase) payInst;
                        // Any previous loading dialog is dismissed first so only one stays open;
                        // it is closed again in MSG_PRE_PAY_FINISH.
                        if (KaiserMgr.this.popLoading != null) {
                            KaiserMgr.this.popLoading.dismiss();
                            KaiserMgr.this.popLoading = null;
                        }
                        KaiserMgr.this.popLoading = ActivityUtil
                                .createLoadingDialog(KaiserMgr.this.getCtx(),
                                        "请求中...");
                        // The server order request runs off the main thread; its outcome returns
                        // as MSG_PRE_PAY_FINISH so pay() on the sdk is called on the main thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                String msgStr = "";
                                ServerPayInfo serverPayInfo = null;
                                boolean suc = false;
                                try {
                                    serverPayInfo = KaiserPayHelper
                                            .getKaiserOrder(
                                                    payInfo,
                                                    sdkId,
                                                    payInst.prePayOtherParam(),
                                                    baseInst.getParam());
                                    suc = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    msgStr = e.getMessage();
                                }
                                Message msgNew = new Message();
                                msgNew.what = MSG_PRE_PAY_FINISH;
                                msgNew.obj = new Object[] { suc,
                                    msgStr, payInst, serverPayInfo,
                                    payCallback };
                                KaiserMgr.this.mHandler
                                        .sendMessage(msgNew);
                            }
                        });
                    } else {
                        // An unregistered id fails before any dialog is shown, and the catch below
                        // reports PAY_FAIL with a message that includes the id.
                        throw new KaiserException("抱歉不支持此种充值方式["
                                + sdkId + "]");
                    }
                } catch (KaiserException e) {
                    e.printStackTrace();
                    KsLog.i("预下单失败:" + e.getMessage());

                    payCallback.onCallback(KaiserConst.PayType.PAY_FAIL, null,
                            e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    KsLog.i("预下单失败:" + e.getMessage());

                    // Only KaiserException messages reach the caller as they are; any other
                    // exception is reported with a fixed failure text.
                    payCallback.onCallback(KaiserConst.PayType.PAY_FAIL, null,
                            "预下单失败");
                }

                break;
            }
            case MSG_PRE_PAY_FINISH:
                // The proxy is read before the try so that both catches can report through it; the
                // array order {suc, msgStr, payInst, serverPayInfo, payCallback} is set by the
                // MSG_PAY worker.
                final CallbackProxy payCallback = (CallbackProxy) paramArray[4];
                try {
                    boolean ret = (Boolean) paramArray[0];
                    String msgStr = (String) paramArray[1];
                    // A failed order request becomes a KaiserException carrying the worker's
                    // exception message, so the caller sees that text with PAY_FAIL.
                    if (!ret) {
                        throw new KaiserException(msgStr);
                    }
                    IKaiserPay payInst = (IKaiserPay) paramArray[2];
                    ServerPayInfo serverPayInfo = (ServerPayInfo) paramArray[3];
                    payInst.pay(serverPayInfo, payCallback);
                } catch (KaiserException e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    KsLog.i("支付失败:" + e.getMessage());
                    payCallback.onCallback(KaiserConst.PayType.PAY_FAIL, null,
                            e.getMessage());
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    KsLog.i("支付失败:" + e.getMessage());
                    payCallback.onCallback(KaiserConst.PayType.PAY_FAIL, null,
                            "支付失败");
                }

                // The dialog is closed once the sdk's pay call returns or throws, not when the
                // payment result arrives.
                if (KaiserMgr.this.popLoading != null) {
                    KaiserMgr.this.popLoading.dismiss();
                    KaiserMgr.this.popLoading = null;
                }
                break;
            // Unlike the other *_BACK codes, obj here is the pay's own CallbackProxy, so the
            // result of each pay is resent to the caller of that pay.
            case MSG_PAY_BACK:
                ((CallbackProxy) msg.obj).reSendCallback();
                break;
            case MSG_INIT_BACK:
                KaiserMgr.this.initCallback.reSendCallback();
                break;
            case MSG_LOGIN_BACK:
                KaiserMgr.this.loginCallback.reSendCallback();
                break;
            case MSG_EXIT_BACK:
                KaiserMgr.this.exitCallback.reSendCallback();
                break;
            // Submission needs a first login sdk that reports supportSubmitGameInfo and a non-null
            // gameInfo; each missing condition throws a KaiserException that is only logged.
            case MSG_SUBMIT_GAMEINFO: {
                final GameInfo gameInfo = (GameInfo) paramArray[0];
                try {
                    if ((KaiserMgr.this.loginList.size() <= 0 || !KaiserMgr.this.loginList
                            .get(0).supportSubmitGameInfo()))
                        throw new KaiserException("暂不支持数据提交");
                    if (gameInfo == null)
                        throw new KaiserException("数据提交传入gameInfo不能为null");
                    KaiserMgr.this.loginList.get(0)
                        .submitGameInfo(gameInfo);
                } catch (KaiserException e) {
                    KsLog.i("数据提交操作失败:" + e.getMessage());
                } catch (Exception e) {
                    KsLog.i("数据提交操作失败:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            }
        }
    };
}
