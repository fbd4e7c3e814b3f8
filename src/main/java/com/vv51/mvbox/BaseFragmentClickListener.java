/*
 * On any click, logs a timed click statistic if the activity has a stats reporter, then opens the
 * player. The player opens even without a reporter, and the clicked view is not checked.
 */
package com.vv51.mvbox;

import android.view.View;

import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;

class BaseFragmentClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    BaseFragmentClickListener(BaseFragmentActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.statsReporter != null) {
            this.activity.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.CLICK_TYPE, StatEvents.CLICK_ID);
        }
        this.activity.openPlayer();
    }
}
