/*
 * Mutable holder for a single unread count, starting at zero, marked Serializable.
 */
package com.vv51.mvbox.module;

import java.io.Serializable;

public class UnreadCounter implements Serializable {

	private int count = 0;
	
	public UnreadCounter() {
		
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
