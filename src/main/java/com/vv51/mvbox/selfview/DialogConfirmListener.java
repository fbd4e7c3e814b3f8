/*
 * Click handler that passes a confirm tap to the current dialog's listener. Unlike the cancel
 * path, it leaves the dialog registry untouched.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogConfirmListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log.info("onClick confirm");
        activity.currentDialog.getListener().onConfirm(activity);
    }


}
