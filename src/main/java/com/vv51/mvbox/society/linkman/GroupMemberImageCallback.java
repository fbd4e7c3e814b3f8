/*
 * Receives image-loader results for GroupMemberAdapter's member icons and applies each loaded
 * drawable as the view's background, not its image. A failed load sets the default_singer drawable
 * through the adapter's context instead.
 */
package com.vv51.mvbox.society.linkman;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageLoadListener;

import net.m618070.k70e43.R;

class GroupMemberImageCallback implements ImageLoadListener {
    final GroupMemberAdapter adapter;

    GroupMemberImageCallback(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Uri uri, Drawable drawable) {
        // setBackground exists from API level 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setBackground(drawable);
        } else {
            imageView.setBackgroundDrawable(drawable);
        }

    }


    @Override
    public void onLoadFailed(ImageView imageView, Uri uri, Drawable drawable) {
        ViewDrawableHelper.setBackground(adapter.context, imageView, R.drawable.default_singer);
    }
}
