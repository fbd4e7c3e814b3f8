/*
 * Binds ImageViews to asynchronous photo loads through its own ThumbnailLoader. display cancels
 * any earlier request tagged on the view, tags the view with a fresh request id and the photo, and
 * parks a soft reference to the view in pendingViews. ViewCallback later matches the finished
 * request id to that view, so each view shows only its latest request.
 */
package com.vv51.mvbox.util.photoloader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.vv51.mvbox.module.PhotoItem;

import java.lang.ref.SoftReference;

import net.m618070.k70e43.R;

public class ImageDisplayer {
	
	/**
	 * 图片显示实例
	 * ----
	 * 一旦创建就自动绑定了一个 ThumbnailLoader 以及一个 LoadCallback
	 * 
	 */
	
	private ThumbnailLoader loader = null;
	SparseArray<SoftReference<ImageView>> pendingViews = new SparseArray<SoftReference<ImageView>>();
	private Context context = null;
	Drawable placeholder = new ColorDrawable();
	/**
	 * Any mode other than 1 decodes from the photo path first.
	 */
	private int defaultMode = 2;
	DisplayListener listener = null;
	/**
	 * This initializer runs before the constructor body, so createLoader registers a non-null
	 * callback.
	 */
	private LoadCallback callback = new ViewCallback(this);
	
	public ImageDisplayer(Context context) {
		createLoader();
		this.context = context;
		loader.setContext(context);
		reset();
	}
	
	private void reset() {
		loader.clearPending();
		pendingViews.clear();
	}
	
	private void registerCallback(LoadCallback callback) {
		loader.addListener(this.callback);
		
	}
	
	private void createLoader() {
		this.loader = new ThumbnailLoader();
		registerCallback(callback);
	}

	public void display(ImageView imageView, PhotoItem photo) {
		display(imageView, photo, this.defaultMode);
	}
	
	public void display(ImageView imageView, PhotoItem photo, int mode) {
		// Cancelling the earlier request keeps a reused view from receiving an image it no longer
		// shows.
		Integer lastRequestId = (Integer) imageView.getTag(R.id.taskId);
		if (lastRequestId != null) {
			loader.cancelRequest(lastRequestId);
			pendingViews.remove(lastRequestId);
		}
		Integer requestId = loader.nextRequestId();
		imageView.setTag(R.id.taskId, requestId);
		imageView.setTag(R.id.photoItem, photo);
		
		Drawable result = loader.loadDrawable(requestId, photo, mode);
		
		if (result != null) {
			imageView.setImageDrawable(result);
		} else {
			// A soft reference lets the view be collected; once the reference is cleared, the
			// result is not displayed.
			pendingViews.put(requestId, new SoftReference<ImageView>(imageView));
		}
		
	}
	
	public void setListener(DisplayListener displayListener) {
		this.listener = displayListener;
	}
	
}
