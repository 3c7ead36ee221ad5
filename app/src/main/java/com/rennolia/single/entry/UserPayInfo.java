/*
 * Carries one purchase request from the game: its local order number, product name and id, price,
 * and an ext string that has a getter only.
 */
package com.rennolia.single.entry;

/**
 * What the game buys; the price is in fen.
 */
public class UserPayInfo {
	private String orderNum;
	private String productName;
	/**
	 * SdkParam.findFpi looks this up together with the price; in KaiserRulesTest, "gem" at 650
	 * finds the item with code C1.
	 */
	private String fixProductDiyId;
	private int price;
	private String ext;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getFixProductDiyId() {
		return fixProductDiyId;
	}

	public void setFixProductDiyId(String fixProductDiyId) {
		this.fixProductDiyId = fixProductDiyId;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getExt() {
		return ext;
	}
}
