/*
 * Confirm click on the photo display screen calls stop on the share manager's upload, then shows
 * the upload dialog.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;

class PhotoShowConfirmClickListener implements View.OnClickListener {

    final PhotoShowActivity activity;

    PhotoShowConfirmClickListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareManager.stop();
        activity.showUploadDialog();
    }

}
