/*
 * Holds one expression's drawable resource id, name and code; only the id and the name have
 * getters.
 */
package com.vv51.mvbox.util.expression;

public class ExpressionItem {
	private int resId;
	private String name;
	private String code;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
