/*
 * Receives the mode dialog's result: a chosen mode is posted as message 2068, and both choosing a
 * mode and closing the dialog finish the activity passed in.
 */
package com.vv51.mvbox.player.record;

import android.app.Activity;

class RecordExitCallback implements RecordModeSelectCallback{
    final  PrepareRecordFragment fragment;

    RecordExitCallback(PrepareRecordFragment fm){
        fragment = fm;
    }

    @Override
    public void onModeSelected(int mode, Activity activity) {
        fragment.postMessage(2068, Integer.valueOf(mode));
        activity.finish();
    }

    @Override
    public void onModeDialogClose(Activity activity) {
        activity.finish();
    }
}
