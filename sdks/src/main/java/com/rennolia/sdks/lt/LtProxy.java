/*
 * Adapts the dcLoader Utils payment singleton to IKaiserPay. initBase is empty; SDK install runs
 * in LtApp.attachBaseContext. pay passes the fixed item's product code as the transaction code on
 * KaiserMgr's activity. The listener turns flag 1 into PAY_SUC with a JSON result of type 3, flag
 * 3 into PAY_CANCEL, and 2 or any other value into PAY_FAIL.
 */
package com.rennolia.sdks.lt;

import android.app.Activity;

import com.rennolia.single.base.KaiserSdkBase;
import com.rennolia.single.constant.KaiserConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.face.IKaiserCallback;
import com.rennolia.single.face.IKaiserPay;
import com.rennolia.single.mgr.KaiserMgr;
import com.rennolia.single.utils.KsLog;
import com.unicom.dcLoader.Utils;

import java.util.Map;

import org.ci.lqap;
import org.json.JSONException;
import org.json.JSONObject;

public class LtProxy extends KaiserSdkBase<LtParam> implements IKaiserPay {
    
    @Override
    public void initBase() {
        
    }
    
   

    @Override
    public void pay(final ServerPayInfo payInfo,final IKaiserCallback callback) {
        Activity activity = KaiserMgr.getInstance().getCtx();
        
        String tran_code = payInfo.getFixPayItem().getProductCode();
        
        // 联通的方式
        Utils instance = Utils.getInstances();
        Utils.UnipayPayResultListener listener = new Utils.UnipayPayResultListener() {
            
            @Override
            public void PayResult(String payCode, int flag, int subFlag, String resultMsg) {
                // Only flag decides the outcome; payCode and subFlag do not affect the callback.
                switch(flag){
                    case 1:{//支付成功
                        
                        String pay_orderno = payInfo.getKaiserOrderNum();
                        String goods = payInfo.getUserPayReq().getProductName();
                        int moneyType = 3;//计费方式
                        
                        //构造
                        JSONObject payResult = new JSONObject();
                        // Same JSON fields as DxProxy, so callers can parse both channels alike.
                        try {
                            payResult.put("pay_orderno", pay_orderno);
                            payResult.put("money", payInfo.getFixPayItem().getPrice());
                            payResult.put("goods", goods);
                            payResult.put("type", moneyType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onCallback(KaiserConst.PayType.PAY_SUC, payResult.toString(), "支付成功");
                        
                    }break;
                    case 2:{//支付失败
                        // The SDK's resultMsg is prefixed to the failure text passed on.
                        callback.onCallback(KaiserConst.PayType.PAY_FAIL,null,resultMsg+" 支付失败");
                        KsLog.i("联通支付失败:"+resultMsg);
                    }break;
                    case 3:{//取消支付
                        callback.onCallback(KaiserConst.PayType.PAY_CANCEL,null,resultMsg+" 支付取消");
                        KsLog.i("联通支付取消");
                    }break;
                    // Unknown flags are treated as failure rather than dropped, so the caller
                    // always gets one callback.
                    default:{
                        callback.onCallback(KaiserConst.PayType.PAY_FAIL,null,resultMsg+" 支付失败");
                        KsLog.i("联通支付失败:"+resultMsg);
                    }break;
                }
                
            }
        };
        // As in DxProxy, lqap.cc() is called right before each payment request.
        lqap.cc();
        instance.pay(activity, tran_code, listener);
        
    }
    
    @Override
    public Map<String, String> prePayOtherParam() {
        return null;
    }



    @Override
    public Class<LtParam> getParamClass() {
        return LtParam.class;
    }
}
