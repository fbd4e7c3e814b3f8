/*
 * Keeps the viewer's counter label in step with the selected page; the scroll callbacks do
 * nothing.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;

class PhotoViewerPageListener implements ViewPager.OnPageChangeListener {

    final MyPhotoViewerActivity activity;

    PhotoViewerPageListener(MyPhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // photoList is a static field on the viewer class, so it is read from the class rather
        // than through the activity instance held here.
        if (MyPhotoViewerActivity.photoList != null) {
            // Label is 1-based, e.g. index 2 of 5 photos shows "3/5"; a null static list shows
            // "position+1/0".
            activity.numText.setText(position + 1 + "/" + MyPhotoViewerActivity.photoList.size());
        } else {
            activity.numText.setText(position + 1 + "/0");
        }
    }
}
