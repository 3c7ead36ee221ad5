package com.rennolia.single.exp;

/**
 * Unchecked, so that it can leave a method that declares only JSONException.
 */
public class KaiserException extends RuntimeException {
	/**
	 * The message becomes the description that login and pay failures pass to the caller.
	 */
	public KaiserException(String message) {
		super(message);
	}
}
