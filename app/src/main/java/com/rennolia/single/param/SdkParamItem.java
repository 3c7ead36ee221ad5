package com.rennolia.single.param;

/**
 * One value of a channel's parameters, as kaiser.json gives it: {"value": "..."}.
 */
public class SdkParamItem {
	/**
	 * Only value has accessors. name, desc and required are set here only through the
	 * four-argument constructor.
	 */
	private String name;
	private String value;
	private String desc;
	private boolean required;

	public SdkParamItem() {
	}

	public SdkParamItem(String name, String value, String desc, boolean required) {
		this.name = name;
		this.value = value;
		this.desc = desc;
		this.required = required;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
