/*
 * Refreshes the image cache test list on click by invalidating its adapter's data set, which tells
 * the list its current data is no longer valid.
 */
package com.vv51.mvbox.test;

import android.view.View;

class ImageCacheRefreshClickListener implements View.OnClickListener {
    final TestImageCacheActivity activity;

    ImageCacheRefreshClickListener(TestImageCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.notifyDataSetInvalidated();
    }
}
