/*
 * Declares the YDJD channel parameters through the base constructor, adding no configurable items.
 */
package com.rennolia.sdks.ydjd;

import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.param.SdkParam;

public class YdjdParam extends SdkParam {
	
	public YdjdParam() {
		super(KaiserChannelId.YDJD, "移动基地", "26008_0706", "2");
	}
	
	
}
