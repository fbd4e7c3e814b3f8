/*
 * Opens the record player for a tapped row of the activity's record list and logs a timed click
 * stat. The row's FileUploadTask comes from recordAdapter by position, and tasks whose state is 6
 * are not played.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.util.ViewUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final NativeRecordActivity activity;

    ItemClickListener(NativeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // The whole handler is gated by isFastClick, so a second tap that follows the first too
        // closely does nothing.
        if (!ViewUtils.isFastClick()) {
            // The adapter's items must be FileUploadTask instances, or this cast throws
            // ClassCastException.
            FileUploadTask fileUpTask = (FileUploadTask) activity.recordAdapter
                    .getItem(position);
            if (fileUpTask.getState() != 6) {
                PlayerLauncher.launchRecordPlayer(activity, fileUpTask.getSong());
                activity.recordManager.logTimed(MineTag.getValue(), MineStatEvents.RECORD_PLAY, StatAction.CLICK);
            }
        }
    }
}
