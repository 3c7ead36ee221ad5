package com.rennolia.single.entry;

import com.rennolia.single.param.SdkFixPayItem;

/**
 * A purchase as the channel sdk pays it: the game's request, the Kaiser order number and the
 * channel's pay item.
 */
public class ServerPayInfo {
	private UserPayInfo userPayReq;
	private String kaiserOrderNum;
	/**
	 * otherParam has a setter but no getter in this class, so it cannot be read back through this
	 * type.
	 */
	private String otherParam;
	/**
	 * The channel's pay item stays null until setFixPayItem is called.
	 */
	private SdkFixPayItem fixPayItem;

	public UserPayInfo getUserPayReq() {
		return userPayReq;
	}

	public void setUserPayReq(UserPayInfo userPayReq) {
		this.userPayReq = userPayReq;
	}

	public String getKaiserOrderNum() {
		return kaiserOrderNum;
	}

	public void setKaiserOrderNum(String kaiserOrderNum) {
		this.kaiserOrderNum = kaiserOrderNum;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}

	public SdkFixPayItem getFixPayItem() {
		return fixPayItem;
	}

	public void setFixPayItem(SdkFixPayItem fixPayItem) {
		this.fixPayItem = fixPayItem;
	}
}
