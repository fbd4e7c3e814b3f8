/*
 * Carries the statistics query values: type, subtype and platform, which defaults to "android".
 */
package com.vv51.mvbox.analytics;

import java.util.List;

public class RequestParams {
	private int type = 0;
	private int subType = 0;
	private String platform = "android";

	public RequestParams() {

	}

	public int getType() {
		return type;
	}

	/**
	 * Appends type, subType and platform in that order and returns the same list.
	 */
	public List<Object> fillParams(List<Object> args) {
		args.add(getType());
		args.add(this.getSubType());
		args.add(this.getPlatform());

		return args;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubType() {
		return subType;
	}


	public String getPlatform() {
		return platform;
	}
}
