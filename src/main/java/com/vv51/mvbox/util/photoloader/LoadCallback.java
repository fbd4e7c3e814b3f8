/*
 * Notifies a listener of a decoded bitmap, or null, for each request id.
 */
package com.vv51.mvbox.util.photoloader;

import android.graphics.Bitmap;

import com.vv51.mvbox.module.PhotoItem;

public interface LoadCallback {
	void onLoadComplete(int requestId, PhotoItem photo, Bitmap bitmap);
}
