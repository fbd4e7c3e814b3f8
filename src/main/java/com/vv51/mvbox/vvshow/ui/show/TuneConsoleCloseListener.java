/*
 * When the tune console reports closing, logs it and hides the activity's tuneConsoleLayout with
 * INVISIBLE, so the view keeps its layout space.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.audience.RoomTuneCallback;

class TuneConsoleCloseListener implements RoomTuneCallback {

    final ShowActivity activity;
    
    TuneConsoleCloseListener(ShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClose() {
        ShowActivity.log.info("Tune Console onClose");
        activity.tuneConsoleLayout.setVisibility(View.INVISIBLE);
    }

}
