/*
 * Reports whether a photo's bitmap for a view failed or succeeded; on success, the listener must
 * show the bitmap itself.
 */
package com.vv51.mvbox.util.photoloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vv51.mvbox.module.PhotoItem;

public interface DisplayListener{
	public void onLoadFailed(ImageView view, PhotoItem photo, Bitmap bitmap);
	public void onLoadSucceeded(ImageView view, PhotoItem photo, Bitmap bitmap);
}
