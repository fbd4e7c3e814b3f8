/*
 * Single callback that AppServiceManager.onDestroyAll invokes once, then discards.
 */
package com.vv51.mvbox;

public interface ServiceDestroyCallback {

	void onDestroy();
}
