/*
 * Click handler that passes a cancel tap to the current dialog's listener. It then removes that
 * dialog's id from the static registry shared through DialogActivity. The callback runs before the
 * removal.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogCancelListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log.info("onClick cancel");
        activity.currentDialog.getListener().onCancel(activity);
        DialogActivity.dialogRegistry.remove(Integer.valueOf(activity.currentDialog.getDialogId()));
    }


}
