/*
 * Reacts to the record-mode picker. A chosen mode is queued to the fragment's uiHandler as message
 * 2068, the activity is finished and pageState becomes 2; closing only finishes it and sets
 * pageState 3.
 */
package com.vv51.mvbox.player.record;

import android.app.Activity;
import android.os.Message;

class ActivityCloseCallback implements RecordModeSelectCallback
{
    final RecordMvFragment owner;

    ActivityCloseCallback(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onModeSelected(int mode, Activity activity)
    {
        Message msg = owner.uiHandler.obtainMessage(2068);
        msg.obj = mode;
        owner.uiHandler.sendMessage(msg);
        activity.finish();
        owner.pageState = 2;
    }

    @Override
    public void onModeDialogClose(Activity activity)
    {
        activity.finish();
        owner.pageState = 3;
    }
}
