/*
 * Builds the ServerPayInfo for one purchase. For SDKs outside the SMS list, it first posts an
 * order request to the server and takes the order number and the extra return string from the
 * reply. SMS SDKs skip that request, keep the caller's order number and get an empty extra string.
 * In both cases, the fixed pay item matching the price and custom product id is looked up from the
 * SDK's parameters and attached.
 */
package com.rennolia.single.mgr;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.entry.ServerPayInfo;
import com.rennolia.single.entry.UserPayInfo;
import com.rennolia.single.exp.KaiserException;
import com.rennolia.single.param.SdkFixPayItem;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.utils.HttpUtil;
import com.rennolia.single.utils.KsLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaiserPayHelper {

	/**
	 * Throws JSONException when the reply is not JSON or lacks code, msg, order_no or ret;
	 * KaiserException, which must be unchecked because it is not declared, signals a network error
	 * or a non-zero code.
	 */
	public static ServerPayInfo getKaiserOrder(UserPayInfo userPayReq,
			int kaiserSdkId, Map<String, String> expMap,SdkParam sdkParam) throws JSONException {
		// With no extra map, ext is still sent, as an empty string.
		String exp = "";
		if (expMap != null) {
			exp = JSON.toJSONString(expMap);
		}
		String appid = KaiserMgr.getInstance().getJtc().getKsAppid();
		String channel = KaiserMgr.getInstance().getPayChannel(kaiserSdkId);
		String product_name = userPayReq.getProductName();
		// The request price is divided by 100, so a price of 600 is sent as the string "6.0".
		double price = userPayReq.getPrice() / 100.0;
		String url = KaiserInnerConst.getUrl(KaiserInnerConst.URL_ORDER);
		KsLog.d("url:" + url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid);
		params.put("channel", channel);
		params.put("product_name", product_name);
		params.put("price", "" + price);
		params.put("ext", exp);
		String kaiserOrderNum=userPayReq.getOrderNum();
		String otherParam="";
		// 短信类型的计费不向服务器预下单
		if(!KaiserThirdPayMgr.getInstance().SMS_SDKID.contains(kaiserSdkId)){
			String result;
			try {
				KsLog.i(url);
				KsLog.i(params.toString());
				result = HttpUtil.URLPost(url,params);
				KsLog.i("预下单.result:" + result);
			} catch (Exception e) {
				// The underlying network exception is dropped and replaced by a user-facing
				// message.
				throw new KaiserException("您的网络不太好");
			}
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			String msg = json.getString("msg");
			// code为0表示下单成功
			if (code != 0) {
				throw new KaiserException("下单失败," + msg);
			}
			// The server's order number overrides the one the caller supplied.
			kaiserOrderNum = json.getString("order_no");
			otherParam = json.getString("ret");
		}
		ServerPayInfo serverPayInfo = new ServerPayInfo();
		serverPayInfo.setOtherParam(otherParam);
		serverPayInfo.setKaiserOrderNum(kaiserOrderNum);
		serverPayInfo.setUserPayReq(userPayReq);
		// The lookup uses the undivided integer price, so 600 is matched here, not 6.0.
		SdkFixPayItem fixPayItem = sdkParam.findFpi(userPayReq.getPrice(),userPayReq.getFixProductDiyId());
		KsLog.i("SdkFixPayItem :  自定义产品id:" + userPayReq.getFixProductDiyId() + " 金额为："
				+ fixPayItem);
		KsLog.i("kaiser orderNum:"+serverPayInfo.getKaiserOrderNum());
		serverPayInfo.setFixPayItem(fixPayItem);
		return serverPayInfo;

	}
}
