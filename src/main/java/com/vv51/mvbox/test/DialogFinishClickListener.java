/*
 * Closes the dialog-style test activity by calling finish on it when the attached view is clicked.
 */
package com.vv51.mvbox.test;

import android.view.View;

class DialogFinishClickListener implements View.OnClickListener {
    final TestDialogActivity activity;

    DialogFinishClickListener(TestDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
