/*
 * Receives the image loader's callbacks for the photo grid. A loaded drawable is set straight into
 * its view. On failure, the view is looked up in the adapter's viewItems and, if found, loaded
 * again from the pair's value rather than the key getView used. A view not in the map keeps
 * whatever it was showing.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.vv51.mvbox.module.StringPair;
import com.vv51.mvbox.util.imageloader.ImageLoadListener;

class PhotoImageLoadListener implements ImageLoadListener
{
    final PhotoGridAdapter adapter;

    PhotoImageLoadListener(PhotoGridAdapter photoGridAdapter)
    {
        adapter = photoGridAdapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Uri uri, Drawable drawable)
    {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(ImageView imageView, Uri uri, Drawable drawable)
    {
        adapter.logger.debug("onImageLoadedError");
        StringPair stringPair = (StringPair)adapter.viewItems.get(imageView);
        if (stringPair != null)
        {
            adapter.imageLoader.displayImage(imageView, stringPair.getValue());
            adapter.logger.debug("onImageLoadedError url:" + stringPair.getValue());
        }
    }
}
