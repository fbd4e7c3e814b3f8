/*
 * Handles the yes and no buttons of the save prompt. Yes saves the room; no clears needsSaveCheck
 * and closes the activity without saving. In either case the dialog itself is finished.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RoomSetDialogListener implements ViewActivityListener {

    final RoomSetActivity activity;

    RoomSetDialogListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity baseActivity) {
        switch (view.getId()) {
            case R.id.rl_confirm:
                // Given a yes, we perform a save...
                activity.saveRoom();

                break;
            case R.id.rl_cancel:
                // Close the dialog and leave without saving.
                baseActivity.finish();
                activity.needsSaveCheck = false;
                activity.finish();

                break;
        }
        // This runs for every view id, so the dialog closes after a save, and on cancel it is
        // finished a second time.
        baseActivity.finish();
    }
}
