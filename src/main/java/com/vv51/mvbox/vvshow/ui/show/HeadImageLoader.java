/*
 * Shows a user's avatar in a single RoundImage through the Universal Image Loader singleton. The
 * constructor builds the display options once: head_00000 as the placeholder while loading, on
 * failure and for an empty URI, plus memory and disk caching and corners rounded by 6.
 * loadHeadImage then builds the avatar URL from the user id and hands it to ImageLoader with those
 * options.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vv51.mvbox.selfview.RoundImage;

import net.m618070.k70e43.R;

public class HeadImageLoader {

    private RoundImage avatarView;

    private DisplayImageOptions displayOptions;

    private ImageSize imageSize;

    final ShowFragment showFragment;

    public HeadImageLoader(ShowFragment showFragment, RoundImage imageView) {
        this.showFragment = showFragment;
        this.imageSize = new ImageSize(20, 20);
        this.avatarView = imageView;

        // RGB_565 uses two bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head_00000)
                .showImageOnFail(R.drawable.head_00000)
                .showImageForEmptyUri(R.drawable.head_00000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(6))
                .build();
    }

    public void loadHeadImage(int userId) {
        // The id is zero-padded to five digits, so 42 gives head.00042.png; ids with six or more
        // digits print in full.
        String url = String.format("http://img.avatars.example/headportrait/head.%05d.png", Integer.valueOf(userId));
        ImageLoader.getInstance().displayImage(url, this.avatarView, this.displayOptions);
    }
}
