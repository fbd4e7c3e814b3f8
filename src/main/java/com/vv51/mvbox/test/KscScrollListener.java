/*
 * Feeds the lyrics view's scrolled line time back into the playback position, set 5000 ms earlier;
 * e.g. a line at 30 000 makes the next tick start from 25 000.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.selfview.lyrics.ScrollStatusListener;

class KscScrollListener implements ScrollStatusListener {
    final TestKscActivity activity;

    KscScrollListener(TestKscActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLineChanged(int scale) {
        activity.logger.info("OnScrolled --> " + scale);
        activity.scale = scale - 5000;
    }
}
