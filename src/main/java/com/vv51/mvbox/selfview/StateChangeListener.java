/*
 * Callback interface with one no-argument method that signals a state change.
 */
package com.vv51.mvbox.selfview;

public interface StateChangeListener {

	public void onStateChanged();
}
