package com.rennolia.single.param;

/**
 * A channel's pay item: the price in fen, the game's product id and the channel's product code.
 */
public class SdkFixPayItem {
	private int price;
	private String productId;
	private String productCode;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public String toString() {
		// For example, productId "p1", price 600 and no code give "p1/600/null".
		return productId + "/" + price + "/" + productCode;
	}
}
