/*
 * Bean for kaiser.json's root, filled through its setters when the JSON is parsed. It names the
 * app, channel and version, holds the defaultSdk number and carries the nested sdk list as text.
 */
package com.rennolia.single.param;

/**
 * The root of kaiser.json; chDetailJson is a string that holds a JSON array of SdkParam.
 */
public class JsonToClient {
	/**
	 * GameCallsTest sets this to an empty string and expects the next purchase to fail with "appid
	 * missing".
	 */
	private String ksAppid;
	private String channel;
	private String version;
	private int defaultSdk;
	/**
	 * This is text, not a list: the array inside must be parsed again into SdkParam entries.
	 */
	private String chDetailJson;
	private String buglyAppId;

	public String getKsAppid() {
		return ksAppid;
	}

	public void setKsAppid(String ksAppid) {
		this.ksAppid = ksAppid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getDefaultSdk() {
		return defaultSdk;
	}

	public void setDefaultSdk(int defaultSdk) {
		this.defaultSdk = defaultSdk;
	}

	public String getChDetailJson() {
		return chDetailJson;
	}

	public void setChDetailJson(String chDetailJson) {
		this.chDetailJson = chDetailJson;
	}

	public String getBuglyAppId() {
		return buglyAppId;
	}

	public void setBuglyAppId(String buglyAppId) {
		this.buglyAppId = buglyAppId;
	}
}
