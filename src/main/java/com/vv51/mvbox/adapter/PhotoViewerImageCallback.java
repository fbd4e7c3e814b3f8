/*
 * Receives load results for every page of PhotoViewerPagerAdapter through one shared listener. A
 * failure shows a short toast. A success finds the page that owns the ImageView in the adapter's
 * viewerByImage map and hands that page the bitmap.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoPageViewer;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.photoloader.DisplayListener;

import net.m618070.k70e43.R;

class PhotoViewerImageCallback implements DisplayListener {
    final PhotoViewerPagerAdapter adapter;
    final Context context;

    PhotoViewerImageCallback(PhotoViewerPagerAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onLoadFailed(ImageView imageView, PhotoItem item, Bitmap bitmap) {
        adapter.logger.debug("onImageLoadedError");
        ToastUtils.showToast(context, context.getString(R.string.load_image_failed), Toast.LENGTH_SHORT);

    }

    @Override
    public void onLoadSucceeded(ImageView imageView, PhotoItem item, Bitmap bitmap) {
        adapter.logger.debug("onImageLoadedSuccess");
        PhotoPageViewer photoViewerComponent = adapter.viewerByImage.get(imageView);

        adapter.logger.debug("photoViewerComponent == null: " + (photoViewerComponent == null));
        // The lookup is null when the page was destroyed or the cache was cleared before the load
        // finished. In that case the bitmap is set on no page.
        if (photoViewerComponent != null) {
            photoViewerComponent.setBitmap(bitmap);
        }

    }
}
