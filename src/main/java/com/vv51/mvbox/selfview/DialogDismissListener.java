/*
 * Click handler that treats a tap as a cancel. It logs, calls onCancel on the current dialog's
 * listener, then removes that dialog's id from the static registry.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log.info("onClick cancel");
        activity.currentDialog.getListener().onCancel(activity);
        DialogActivity.dialogRegistry.remove(Integer.valueOf(activity.currentDialog.getDialogId()));
    }


}
