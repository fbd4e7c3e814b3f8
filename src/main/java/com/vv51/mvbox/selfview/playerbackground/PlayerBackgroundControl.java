/*
 * Lets callers stop the background slideshow or hand it a new URL list.
 */
package com.vv51.mvbox.selfview.playerbackground;

import java.util.List;

public interface PlayerBackgroundControl {
	public void close();
	public void initData(List<String> imgUrls);
}
