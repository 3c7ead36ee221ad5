package com.rennolia.single.param;

/**
 * One chDetailJson entry: its JSON text, handed to the sdk's own param class, and its common part.
 */
public class SdkParamServer {
	/**
	 * The full entry text, so a channel's SdkParam subclass can be parsed from it. sdkParam holds
	 * only the common fields.
	 */
	private String orgStr;
	private SdkParam sdkParam;

	public String getOrgStr() {
		return orgStr;
	}

	public void setOrgStr(String orgStr) {
		this.orgStr = orgStr;
	}

	public SdkParam getSdkParam() {
		return sdkParam;
	}

	public void setSdkParam(SdkParam sdkParam) {
		this.sdkParam = sdkParam;
	}
}
