/*
 * Declares the single callback that ShakeDetector calls when it detects a shake.
 */
package com.vv51.mvbox.util;

public interface ShakeListener {
	void onShake();
}
