/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.vv51.mvbox.selfview;

public interface FinishCallback {
	void onFinish();
}
