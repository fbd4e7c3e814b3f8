/*
 * Maps the pull-to-refresh header mode to the visibility of the enlarging picture view's
 * background layout: visible in mini mode, invisible otherwise.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;

import com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener;

/**
 * 头部视图状态的监听器
 *
 */
class HeaderStateListener implements NotifyHeaderViewListener {

    final MusicboxFinalPageActivity activity;

    HeaderStateListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateHeaderViewState(boolean miniMode) {
        activity.logger.info("updateHeaderViewState: " + miniMode);
        if (miniMode) {
            activity.enlargePicScrollView.getBackgroundRl()
                    .setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout's space reserved.
            activity.enlargePicScrollView.getBackgroundRl()
                    .setVisibility(View.INVISIBLE);
        }
    }
}
