package com.rennolia.single.constant;

/**
 * The sdk id that a loaded channel sdk reports about itself.
 */
public class KaiserSdkId {
	/**
	 * equals is not overridden here, so two ids are compared with getId().
	 */
	private final int id;

	public KaiserSdkId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
