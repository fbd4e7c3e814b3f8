/*
 * Handles the cancel button of a confirm/cancel dialog. The screen's DialogInfo listener gets
 * onCancel, and without a listener the screen just finishes.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DialogActivity activity;

    CancelClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogActionListener listener = activity.dialogInfo.getListener();
        if (listener != null) {
            // With a listener the screen stays open, and closing it is left to onCancel.
            listener.onCancel(activity);
        } else {
            activity.finish();
        }
    }
}
