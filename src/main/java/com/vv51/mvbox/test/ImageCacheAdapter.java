/*
 * Feeds a list with one ImageView per URL, taking the URLs from a fresh TestOOM's imageUrls. A
 * single ImageViewLoader built with JPEG compression fills every view, and item ids are simply
 * positions.
 */
package com.vv51.mvbox.test;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

/**
 * One image row per test picture, each loaded through the image cache.
 */
class ImageCacheAdapter extends BaseAdapter {
    final TestImageCacheActivity activity;

    // The same ten pictures TestOOM loads.
    private final List<String> urls = new TestOOM().imageUrls;

    private final ImageViewLoader imageLoader;

    ImageCacheAdapter(TestImageCacheActivity activity) {
        this.activity = activity;
        imageLoader = new ImageViewLoader(activity, Bitmap.CompressFormat.JPEG);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; otherwise a new one is
        // made, and displayImage then loads this position's URL into it.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        imageLoader.displayImage(view, urls.get(position));
        return view;
    }
}
