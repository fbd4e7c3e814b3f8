/*
 * On a pull at the photo grid's footer, posts message 16 after an 800 ms delay; the handler then
 * appends the next page of up to 15 photos.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class PhotosFooterRefreshListener implements PullRefreshListener {

    final MyPhotosActivity activity;

    PhotosFooterRefreshListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullRefresh(PullToRefreshView view) {
        activity.logger.info("onFooterRefresh.");
        activity.handler.sendEmptyMessageDelayed(16, 800);
    }
}
