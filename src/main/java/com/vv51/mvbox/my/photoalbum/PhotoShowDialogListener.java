/*
 * Callback for the confirmation dialog on the photo display screen: both buttons dismiss it, and
 * only confirm also leaves edit mode.
 */
package com.vv51.mvbox.my.photoalbum;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class PhotoShowDialogListener implements DialogActionCallback {

    final PhotoShowActivity activity;

    PhotoShowDialogListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        // The parameter shadows the field, so this.activity is needed to reach the display screen.
        this.activity.confirmDialog.dismiss();
        this.activity.exitEditMode();
    }

    @Override
    public void onCancel(DialogActivity activity) {
        this.activity.confirmDialog.dismiss();
    }
}
