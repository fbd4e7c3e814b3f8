/*
 * Handles clicks in a confirm/cancel dialog shown for GroupAttentionActivity. Confirm queues
 * message 18 on the activity's uiHandler and then closes the dialog, cancel only closes it, and
 * any other view id leaves the dialog open.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

final class GroupAttentionDialogClickListener implements ViewActivityCallback {
    private final GroupAttentionActivity activity;

    GroupAttentionDialogClickListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View rootView, BaseFragmentActivity dialogActivity) {
        switch (rootView.getId()) {
            case R.id.rl_confirm: {
                Message m = activity.uiHandler.obtainMessage();
                // The message is queued on the activity's handler before the dialog finishes, so
                // the request outlives the dialog.
                m.what = 18;
                activity.uiHandler.sendMessage(m);
                dialogActivity.finish();
                break;
            }
            case R.id.rl_cancel: {
                dialogActivity.finish();
                break;
            }
            default:
                break;
        }
    }

}
