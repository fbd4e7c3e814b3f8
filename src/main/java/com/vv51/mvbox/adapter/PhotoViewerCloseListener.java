/*
 * Closes the full-size photo viewer when its image is tapped.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import net.m618070.k70e43.R;

/**
 * 点击大图时关闭查看页面
 */
class PhotoViewerCloseListener implements View.OnClickListener {
    final PhotoViewerPagerAdapter adapter;

    PhotoViewerCloseListener(PhotoViewerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter's context must be an Activity. After finish, overridePendingTransition uses no
     * enter animation and zoom_exit for the screen leaving.
     */
    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).finish();
        ((Activity) adapter.context).overridePendingTransition(0, R.anim.zoom_exit);
    }

}
