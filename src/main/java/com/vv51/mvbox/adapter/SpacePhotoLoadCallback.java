/*
 * Handles load results for the photo grid. Success puts the drawable on the view. Failure drops
 * the failed path from the view's viewPaths list and loads the next, so a failed thumbnail falls
 * back to the original path once.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

import com.vv51.mvbox.util.imageloader.ImageLoadListener;

class SpacePhotoLoadCallback implements ImageLoadListener
{
    final SpacePhotoGridAdapter adapter;

    SpacePhotoLoadCallback(SpacePhotoGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Uri uri, Drawable drawable)
    {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(ImageView imageView, Uri uri, Drawable drawable)
    {

        // fall back to the next candidate path (thumbnail first, then original)
        List<String> paths = adapter.viewPaths.get(imageView);
        // Once the original path also fails, the list holds a single path and loading stops.
        if (paths != null && paths.size() > 1)
        {
            paths.remove(0);
            String currentPath = paths.get(0);
            adapter.imageLoader.displayImage(imageView, currentPath);
        }
    }
}
