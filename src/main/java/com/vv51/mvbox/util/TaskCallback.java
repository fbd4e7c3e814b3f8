/*
 * Callback contract: a readiness check, a reset notice and a result carrying a ShakeListener.
 */
package com.vv51.mvbox.util;

public interface TaskCallback {

	boolean isReady();

	void onReset();

	void onResult(ShakeListener shakeListener);
}
