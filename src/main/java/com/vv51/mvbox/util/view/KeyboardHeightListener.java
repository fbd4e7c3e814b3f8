/*
 * SoftInputHelper calls this with the new offset whenever adjustContentHeight changes the content
 * height.
 */
package com.vv51.mvbox.util.view;

public interface KeyboardHeightListener {
	public void onHeightChanged(int h);
}
