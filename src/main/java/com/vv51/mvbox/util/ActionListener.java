/*
 * Declares a single no-argument callback, onAction, for implementers to supply.
 */
package com.vv51.mvbox.util;

public interface ActionListener {
	void onAction();
}
