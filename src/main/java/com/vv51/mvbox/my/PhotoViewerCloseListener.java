/*
 * Closes the photo viewer when a page is tapped, using zoom_exit as the exit animation and no
 * enter animation for the screen beneath.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.adapter.PagerClickListener;

import net.m618070.k70e43.R;

class PhotoViewerCloseListener implements PagerClickListener {

    final MyPhotoViewerActivity activity;

    PhotoViewerCloseListener(MyPhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTap() {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.zoom_exit);
    }
}
