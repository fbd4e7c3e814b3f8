/*
 * Final fields carrying a finished decode from the worker thread to the handler: request id, photo
 * and a possibly null bitmap.
 */
package com.vv51.mvbox.util.photoloader;

import android.graphics.Bitmap;

import com.vv51.mvbox.module.PhotoItem;

class LoadResult {
	final ThumbnailLoader loader;
	final PhotoItem photo;
	final int requestId;
	final Bitmap bitmap;
	
	public LoadResult(ThumbnailLoader loader, int requestId, PhotoItem photo, Bitmap bitmap) {
		this.loader = loader;
		this.photo = photo;
		this.requestId = requestId;
		this.bitmap = bitmap;
	}
}
