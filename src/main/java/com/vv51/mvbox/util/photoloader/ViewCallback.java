/*
 * Applies a finished load to the ImageView still waiting for it, then removes the request from
 * pendingViews in every case.
 */
package com.vv51.mvbox.util.photoloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vv51.mvbox.module.PhotoItem;

import java.lang.ref.SoftReference;

import net.m618070.k70e43.R;

class ViewCallback implements LoadCallback {
	final ImageDisplayer displayer;
	
	ViewCallback(ImageDisplayer displayer){
		this.displayer = displayer;
	}
	
	@Override
	public void onLoadComplete(int requestId, PhotoItem photo, Bitmap bitmap) {
		ImageView imageView;
		SoftReference<ImageView> ref = displayer.pendingViews.get(requestId);
		if (ref != null && (imageView = ref.get()) != null) {
			// Only a view still tagged with this same photo object receives the result.
			if (photo == imageView.getTag(R.id.photoItem)) {
				if (bitmap == null) {
					if(displayer.listener != null){
						displayer.listener.onLoadFailed(imageView, photo, bitmap);
					}
					imageView.setImageDrawable(displayer.placeholder);
				} else {
					// When a listener is set, showing the bitmap is left to the listener.
					if(displayer.listener != null){
						displayer.listener.onLoadSucceeded(imageView, photo, bitmap);
					}else{
						imageView.setImageBitmap(bitmap);
					}
				}
			}

		}
		displayer.pendingViews.remove(requestId);
	}
}
