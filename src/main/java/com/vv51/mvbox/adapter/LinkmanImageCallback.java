/*
 * Receives the results of LinkmanAdapter's image loader. A loaded drawable is set on its target
 * view, and a failed load is requested again using the URL the adapter recorded for that view.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.vv51.mvbox.util.imageloader.ImageLoadListener;

class LinkmanImageCallback implements ImageLoadListener
{
    final LinkmanAdapter adapter;
    LinkmanImageCallback(LinkmanAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onImageLoaded(ImageView target, Uri requested, Drawable result) {
        target.setImageDrawable(result);
    }

    @Override
    public void onLoadFailed(ImageView target, Uri requested, Drawable fallback) {
        String originUrl = adapter.pendingUrls.get(target);
        // Only photo views have entries in pendingUrls, so other targets, such as level badges,
        // are not requested again.
        if (originUrl != null) {
            adapter.imageLoader.displayImage(target, originUrl);
        }
    }
}
