/*
 * Handles the three buttons of the cover photo dialog. Camera and gallery start a picker through
 * the activity's loginManager, mark the cover as changed and the form as needing a save check,
 * then close the dialog. Cancel only closes the dialog.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RoomSetCancelListener implements ViewActivityListener {

    // We will have to call in the activity to retrieve the picture selected...
    final RoomSetActivity activity;

    RoomSetCancelListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity baseActivity) {
        switch (view.getId()) {
            case R.id.register_take_picture:
                // Get a file to save the image
                activity.tempFile = activity.loginManager.startCamera(activity, 10002);
                activity.coverChanged = true;
                activity.needsSaveCheck = true;
                // Both flags are set as soon as a picker starts, before any picture comes back, so
                // leaving the picker without a choice still counts as a change.
                baseActivity.finish();
                break;
            case R.id.register_from_gallery:
                activity.loginManager.startGallery(activity, 10005);
                activity.coverChanged = true;
                activity.needsSaveCheck = true;
                baseActivity.finish();
                break;
            case R.id.register_cancel:
                baseActivity.finish();
                break;
        }
    }
}
