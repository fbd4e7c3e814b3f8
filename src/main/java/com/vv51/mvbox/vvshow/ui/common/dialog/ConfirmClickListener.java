/*
 * Handles the confirm button of a confirm/cancel dialog. The screen's DialogInfo listener gets
 * onConfirm, and without a listener the screen just finishes.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DialogActivity activity;

    ConfirmClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogActionListener listener = activity.dialogInfo.getListener();
        if (listener != null) {
            // With a listener the screen stays open, and closing it is left to onConfirm.
            listener.onConfirm(activity);
        } else {
            activity.finish();
        }
    }
}
