/*
 * Adapts the EgamePay carrier payment SDK to the IKaiserPay contract. initBase initialises the SDK
 * with the activity held by KaiserMgr and calls lqap.dm on it. pay builds the SDK's parameter map
 * from the server pay info and starts payment on the same activity. A listener maps the SDK's
 * three outcomes to PAY_SUC, PAY_FAIL or PAY_CANCEL on the caller's IKaiserCallback. Success data
 * is a JSON string with order number, price, product name and a fixed type 4.
 */
package com.rennolia.sdks.dx;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;

import java.util.HashMap;
import java.util.Map;

import org.ci.lqap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电信代理
 */
public class DxProxy extends KaiserSdkBase<DxParam> implements IKaiserPay {

    @Override
    public void initBase() {
        KaiserMgr mgr = KaiserMgr.getInstance();
        Activity ctx = mgr.getCtx();
     // 电信的初始化
        EgamePay.init(ctx);
        lqap.dm(ctx);
    }


    @Override
    public void pay(final ServerPayInfo payInfo, final IKaiserCallback callback) {
        
        HashMap<String, String> params = new HashMap<String, String>();
        // The SDK alias is the product code of the fixed pay item chosen on the server side.
        params.put("toolsAlias", payInfo.getFixPayItem().getProductCode());//上层传来的产品code
        params.put("priority","sms"); //优先使用的付费方式
        
        // 中间的代理activity
        KaiserMgr mgr = KaiserMgr.getInstance();
        Activity ctx = mgr.getCtx();
        EgamePayListener  mEgamePayListener = new EgamePayListener() {
            
            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                KsLog.i("电信支付失败 错误代码:"+errorInt);
                // The SDK error code is only logged; the callback receives null data and a fixed
                // message.
                callback.onCallback(KaiserConst.PayType.PAY_FAIL,null,"支付失败");
                
            }
            
            @Override
            public void payCancel(Map<String, String> params) {
                KsLog.i("电信支付关闭");
                callback.onCallback(KaiserConst.PayType.PAY_CANCEL,null,"支付关闭");
            }
            
            @Override
            public void paySuccess(Map<String, String> params) {
                
                String pay_orderno = payInfo.getKaiserOrderNum();
                String goods = payInfo.getUserPayReq().getProductName();
                // Type 4 tags results from this channel; LtProxy sends 3.
                int moneyType = 4;//计费方式
                
                //构造
                JSONObject payResult = new JSONObject();
                try {
                    payResult.put("pay_orderno", pay_orderno);
                    payResult.put("money", payInfo.getFixPayItem().getPrice());
                    payResult.put("goods", goods);
                    payResult.put("type", moneyType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallback(KaiserConst.PayType.PAY_SUC, payResult.toString(), "支付成功");
                
            }
        };
        // lqap.cc() is called right before each payment request.
        lqap.cc();
        EgamePay.pay(ctx, params, mEgamePayListener);
        
    }
    

    @Override
    public Map<String, String> prePayOtherParam() {
        // No extra pre-pay parameters for this channel.
        return null;
    }



    @Override
    public Class<DxParam> getParamClass() {
        return DxParam.class;
    }

}
