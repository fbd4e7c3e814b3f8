/*
 * Holds a mutable pair of strings, key and value, both null until set.
 */
package com.vv51.mvbox.module;

public class StringPair {
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	private String key;
	private String value;
}
