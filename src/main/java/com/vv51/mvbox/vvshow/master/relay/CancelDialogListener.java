/*
 * Dialog click handler for RoomEnterController that closes the dialog activity on every click. The
 * confirm button id and any other view id all end in finish on the activity passed to onViewClick,
 * so no click leaves the dialog showing.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

/**
 * {@link RoomEnterController} 弹出对话框事件监听
 */
class CancelDialogListener implements ViewActivityListener
{
    final RoomEnterController connector;

    CancelDialogListener(RoomEnterController thiz)
    {
        this.connector = thiz;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        switch(view.getId()) {
            case R.id.rl_confirm:
                activity.finish();
            default:
                activity.finish();
        }
    }
}
