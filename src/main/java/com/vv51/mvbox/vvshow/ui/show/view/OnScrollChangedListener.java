/*
 * Callback receiving the new and previous horizontal and vertical scroll positions.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

public interface OnScrollChangedListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
