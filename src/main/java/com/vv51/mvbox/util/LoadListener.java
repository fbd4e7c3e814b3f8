/*
 * Callback pair for a load: a ResultListener on success, or an error string.
 */
package com.vv51.mvbox.util;

/**
 * 加载侦听
 */
public interface LoadListener {
	void onLoaded(ResultListener resultListener);

	void onError(String jsonString);
}
