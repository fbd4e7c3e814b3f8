/*
 * A key/value entry with an Integer id. equals compares only the key, so two items with the same
 * key but different ids or values count as equal, for example in a HashSet.
 */
package com.vv51.mvbox.module;

public class KeyedItem {
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	@Override
	public boolean equals(Object object) {
		KeyedItem item = (KeyedItem) object;
		return item.key.equals(this.key);
	}

	/**
	 * The hash is taken from key, matching equals.
	 */
	@Override
	public int hashCode()
	{
		return this.key == null ? 0 : this.key.hashCode();
	}
	private Integer id = -1;

	private String key = "";
	private String value = "";
}
