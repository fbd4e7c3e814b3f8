/*
 * Both methods receive the ImageView the load was started for and the URI parsed from its URL,
 * which is null when the URL was null.
 */
package com.vv51.mvbox.util.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Told when an ImageViewLoader display ends; on failure the drawable is the loader's default.
 */
public interface ImageLoadListener {

    public void onImageLoaded(ImageView imageView, Uri uri, Drawable drawable);

    public void onLoadFailed(ImageView imageView, Uri uri, Drawable drawable);
}
