/*
 * Closes FindFriendActivity's dialog on either button and clears the activity's reference to it.
 * Only confirm goes on to handleBindRequest with the code given at construction.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActionCallback;

class FindFriendDialogCallback implements DialogActionCallback {
    final FindFriendActivity activity;
    final int requestedCode;

    FindFriendDialogCallback(FindFriendActivity activity, int requestedCode) {
        this.activity = activity;
        this.requestedCode = requestedCode;
    }

    @Override
    public void onConfirm(DialogActivity target) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        // The reference is cleared whether or not a dialog was present, and before
        // handleBindRequest runs.
        activity.dialog = null;

        activity.handleBindRequest(requestedCode);
    }

    @Override
    public void onCancel(DialogActivity target) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.dialog = null;
    }
}
