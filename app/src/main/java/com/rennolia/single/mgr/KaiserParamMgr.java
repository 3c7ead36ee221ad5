/*
 * Reads the channel configuration JSON from the app's assets and falls back to a built-in Debug
 * channel when the asset yields nothing. The parsed JsonToClient is handed to KaiserMgr. Its
 * chDetailJson array is then split into one SdkParamServer per element, keeping both the raw
 * element string and its SdkParam parse. getSdkParamList returns null until initKaiserJson has
 * run.
 */
package com.rennolia.single.mgr;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.constant.KaiserInnerConst;
import com.rennolia.single.param.JsonToClient;
import com.rennolia.single.param.SdkParam;
import com.rennolia.single.param.SdkParamServer;
import com.rennolia.single.utils.FileUtil;
import com.rennolia.single.utils.KsLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * KaiserParamMgr 读取配置文件信息的管理器 <br/>
 */
public class KaiserParamMgr {
	private static KaiserParamMgr instance=null;
	public static KaiserParamMgr getInstance(){
		if(null==instance){
			instance=new KaiserParamMgr();
		}
		return instance;
	}
	/**
	 * Cached raw asset content; the asset is read only while this is empty, so repeated calls
	 * reuse the first successful read.
	 */
	private String orgJsonStr=null;
	/**
	 * Replaced by a fresh list on each call that gets past the parsing of chDetailJson.
	 */
	private List<SdkParamServer> sdkParamList=null;
	/**
	 * 初始化各渠道的本地配置文信息
	 * @param application
	 */
	public void initKaiserJson(Application application){
		try{
			//读取配置文件
			if(TextUtils.isEmpty(orgJsonStr)){
				orgJsonStr=FileUtil.getFromAssets(application.getAssets(), KaiserInnerConst.PARAM_CONFIG_FILE);
			}
			JsonToClient jtc=new JsonToClient();
			if(TextUtils.isEmpty(orgJsonStr)){
				KsLog.d("读取debug渠道参数");
				jtc.setChannel("Debug");
				jtc.setVersion("1.0");
				// Builds a one-element array shaped like a real configuration entry, so the
				// parsing below works the same way for the Debug fallback.
				JSONArray ja=new JSONArray();
				JSONObject jo=new JSONObject();
				jo.put("sdkId", KaiserChannelId.DEBUG);
				jo.put("showName", "Debug");
				jo.put("sdkProxyClass", KaiserInnerConst.KS_DEBUGPROXY_NAME);
				jo.put("sdkAppliClass", KaiserInnerConst.KS_DEBUGAPP_NAME);
				jo.put("version", "1.0");
				jo.put("inVer", "1");
				jo.put("needType", "1,2");
				ja.put(jo);
				jtc.setChDetailJson(ja.toString());
			}else{
				jtc = JSON.parseObject(orgJsonStr, JsonToClient.class);
			}
			KaiserMgr.getInstance().setJtc(jtc);
			// Each array element comes back as its own JSON string, which is kept whole for the
			// SDK and also parsed into SdkParam.
			List<String> list=JSON.parseArray(jtc.getChDetailJson(),String.class);
			KsLog.i("jtc.getChDetailJson():"+jtc.getChDetailJson());
			KsLog.i("list:"+list.toString());
			sdkParamList=new ArrayList<SdkParamServer>();
			for(String string:list){
				SdkParamServer sdk=new SdkParamServer();
				sdk.setOrgStr(string);
				sdk.setSdkParam(JSON.parseObject(string, SdkParam.class));
				sdkParamList.add(sdk);
			}
		}catch(Exception e){
			// Parse failures are reported to Bugly as caught exceptions and are not rethrown.
			CrashReport.postCatchedException(e);
			e.printStackTrace();
			KsLog.i("读取配置文件失败。。。");
		}
		// If parsing failed before any list was created, an empty list is installed so that
		// callers can iterate; a failure partway through the loop keeps the entries added so far.
		if(null==sdkParamList){
			sdkParamList=new ArrayList<SdkParamServer>();
		}
		
	}
	public List<SdkParamServer> getSdkParamList() {
		return sdkParamList;
	}


}
