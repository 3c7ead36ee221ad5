package com.rennolia.single.face;

/**
 * Result of a Kaiser call: the codes are those of KaiserConst (1xx init, 2xx login, 3xx pay).
 */
public interface IKaiserCallback {
	/**
	 * dataObj and desc can be null; KaiserMgr passes null data on most failures.
	 */
	void onCallback(int iRet, Object dataObj, String desc);
}
