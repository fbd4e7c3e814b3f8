/*
 * Receives the outcome of unbinding the third-party account of a given type.
 */
package com.vv51.mvbox.login.oauth;

public interface UnbindResultListener {
	public void onUnbindResult(boolean success, boolean isSuccess, int type);
}
