package com.rennolia.single.param;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel sdk of kaiser.json's chDetailJson: its ids, classes, pay channel and pay items.
 * Channel adapters extend it with their own values.
 */
public class SdkParam {
	private int sdkId;
	private String showName;
	private String version;
	private String inVer;
	private String sdkProxyClass;
	private String sdkAppliClass;
	private String payChannel;
	/**
	 * Both lists start empty, so addSupportType and findFpi work when the JSON omits these keys.
	 */
	private List<Integer> supportTypes = new ArrayList<Integer>();
	private List<SdkFixPayItem> fixPayItems = new ArrayList<SdkFixPayItem>();

	public SdkParam() {
	}

	/**
	 * Sets only the identity fields. The classes, pay channel and lists keep their defaults.
	 */
	public SdkParam(int sdkId, String showName, String version, String inVer) {
		this.sdkId = sdkId;
		this.showName = showName;
		this.version = version;
		this.inVer = inVer;
	}

	public void addSupportType(int type) {
		supportTypes.add(type);
	}

	/**
	 * The pay item of this price and game product id, or null.
	 */
	public SdkFixPayItem findFpi(int price, String productId) {
		for (SdkFixPayItem item : fixPayItems) {
			// Price must match exactly in fen. Every item needs a non-null productId, and the
			// first match in list order is returned.
			if (item.getPrice() == price && item.getProductId().equals(productId)) {
				return item;
			}
		}
		return null;
	}

	public int getSdkId() {
		return sdkId;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public String getSdkProxyClass() {
		return sdkProxyClass;
	}

	public void setSdkProxyClass(String sdkProxyClass) {
		this.sdkProxyClass = sdkProxyClass;
	}

	public String getSdkAppliClass() {
		return sdkAppliClass;
	}

	public void setSdkAppliClass(String sdkAppliClass) {
		this.sdkAppliClass = sdkAppliClass;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	/**
	 * findFpi iterates this list, so it must not be set to null.
	 */
	public void setFixPayItems(List<SdkFixPayItem> fixPayItems) {
		this.fixPayItems = fixPayItems;
	}
}
