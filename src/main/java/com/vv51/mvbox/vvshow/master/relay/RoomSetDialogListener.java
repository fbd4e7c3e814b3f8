/*
 * Handles the room-settings dialog for RoomEnterController. Cancel closes it; confirm opens
 * RoomSetActivity when the room service is connected, or shows a network toast and keeps the
 * dialog open when it is not.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.roomset.RoomSetActivity;

import net.m618070.k70e43.R;

class RoomSetDialogListener implements ViewActivityListener
{
    final RoomEnterController connector;

    RoomSetDialogListener(RoomEnterController thiz)
    {
        this.connector = thiz;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity)
    {
        switch(view.getId())
        {
            case R.id.rl_cancel:
                activity.finish();
                break;
            case R.id.rl_confirm:
                if(!this.connector.roomService.isConnected()) {
                    ToastUtils.showToast(this.connector.context, this.connector.context.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
                    // Returning here skips the clearing of the controller's activity below.
                    return;
                } else {
                    // Launched from the controller's activity rather than the dialog's, so it must
                    // run before that field is cleared below.
                    RoomSetActivity.start(this.connector.activity);
                    activity.finish();
                }
                break;
        }
        // Runs for every click except an offline confirm, including ids not handled above, so the controller's activity is
        // cleared even when the dialog stays open.
        this.connector.activity = null;
    }
}
