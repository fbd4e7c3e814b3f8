/*
 * Ends the refresh animation, then scrolls the enlarging picture view down by the height of the
 * adapter's convert view; the scroll is skipped while that view is null.
 */
package com.vv51.mvbox.musicbox.finalpage;

/**
 * 刷新结束后按头部高度滚动
 *
 */
class ScrollToHeaderRunnable implements Runnable {

    final MusicboxFinalPageActivity activity;

    ScrollToHeaderRunnable(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listRefresher.onRefreshComplete();
        if (activity.songsAdapter.getConvertView() != null) {
            activity.enlargePicScrollView.scrollBy(0, activity
                    .songsAdapter.getConvertView().getHeight());
        }
    }
}
