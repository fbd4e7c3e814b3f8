/*
 * Finishes pager pages when a large image load ends. It finds the page that owns the loaded
 * ImageView through the adapter's viewByImage map. On success it hides the thumbnail and spinner
 * and shows the zoom image. On failure it keeps the thumbnail visible and shows an error toast.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.imageloader.ImageLoadListener;
import com.vv51.mvbox.selfview.PhotoPageViewer;
import com.vv51.mvbox.util.ToastUtils;

class PagerImageCallback implements ImageLoadListener
{
    final PhotoPagerAdapter adapter;

    PagerImageCallback(PhotoPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Uri uri, Drawable drawable)
    {
        adapter.logger.debug("onImageLoaderSuccess!");

        // Null when destroyItem already dropped the page before the load finished; the result is
        // then ignored.
        PhotoPageViewer pageViewer = adapter.viewByImage.get(imageView);
        if (pageViewer != null)
        {
            pageViewer.setSmallVisible(false);
            pageViewer.setLoadingVisible(false);
            pageViewer.setZoomVisible(true);
            pageViewer.setZoomDrawable(drawable);
            // Registering the page by position here is what lets destroyItem find and recycle it
            // later.
            adapter.pageViews.put(pageViewer.getPosition(), pageViewer);
        }
    }

    @Override
    public void onLoadFailed(ImageView imageView, Uri uri, Drawable drawable)
    {
        PhotoPageViewer pageViewer = adapter.viewByImage.get(imageView);
        if (pageViewer != null)
        {
            pageViewer.setSmallVisible(true);
            pageViewer.setLoadingVisible(false);
        }
        // The toast is shown whether or not the page still exists.
        ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.load_image_error), Toast.LENGTH_LONG);
    }
}
