package com.vv51.mvbox;

import android.view.View;

import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.VvroomTag;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

/**
 * Handles the two buttons of the room cheats dialog. Each logs a timed statistic, with extra "1"
 * for cancel or "2" for confirm, records the dialog as shown and finishes the dialog activity.
 * Confirm also opens the cheats web page before finishing. Clicks on other views do nothing.
 */
class RoomCheatsClickListener implements ViewActivityListener {
    final RoomCheatsDialog owner;

    RoomCheatsClickListener(RoomCheatsDialog theDialog) {
        this.owner = theDialog;
    }

    @Override
    public void onViewClick(View v, BaseFragmentActivity activity) {
        StatsReporter stats = activity.getService(StatsReporter.class);

        switch (v.getId()) {
            case R.id.iv_room_cheats_cancel:
                stats.logTimedExtra(VvroomTag.getValue(), 4, 2L, "1");
                this.owner.markShown();
                activity.finish();
                break;

            case R.id.iv_room_cheats_confirm:
                stats.logTimedExtra(VvroomTag.getValue(), 4, 2L, "2");
                this.owner.markShown();
                this.owner.showCheatsDialog(activity);
                activity.finish();
                break;
        }
    }
}
