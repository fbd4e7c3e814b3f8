/*
 * Closes the dialog screen when the area around its content is clicked. A screen with no
 * DialogInfo always closes; otherwise the record's finishOnOutsideTouch flag decides, and it
 * starts out true.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.view.View;

/**
 * A click on the window around the content closes the dialog unless its record forbids it.
 */
class DecorClickListener implements View.OnClickListener {
    final DialogActivity activity;

    DecorClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dialogInfo == null || activity.dialogInfo.finishOnOutsideTouch) {
            activity.finish();
        }
    }
}
