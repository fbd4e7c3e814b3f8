/*
 * Holds one parsed auth entry, a type number and two image strings, plus a reference to the
 * AuthList that created it. The fields stay null and 0 until AuthList.parseAuthList sets them.
 */
package com.vv51.mvbox.levelpic.model;

public class AuthItem {

	private String authImg = null;
	private String authLongImg = null;
	private int authType = 0;
	final AuthList owner;

	public AuthItem(AuthList owner) {
		this.owner = owner;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setAuthImg(String authImg) {
		this.authImg = authImg;
	}

	public String getAuthImg() {
		return authImg;
	}

	public void setAuthLongImg(String authLongImg) {
		this.authLongImg = authLongImg;
	}

	public String getAuthLongImg() {
		return authLongImg;
	}
}
