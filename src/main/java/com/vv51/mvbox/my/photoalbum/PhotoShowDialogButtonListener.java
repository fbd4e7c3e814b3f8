/*
 * Handles the two buttons of the upload dialog. Confirm closes the dialog, stops the upload and
 * posts message 2 so the handler removes the progress view. Cancel closes the dialog and resumes
 * the upload.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class PhotoShowDialogButtonListener implements ItemClickCallback {

    final PhotoShowActivity activity;

    PhotoShowDialogButtonListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, BaseFragmentActivity clickActivity) {
        switch (view.getId()) {
            case R.id.rl_confirm:
                clickActivity.finish();
                activity.shareManager.stop();
                // Message 2 removes the upload progress view
                activity.uploadHandler.sendEmptyMessage(2);
                break;

            case R.id.rl_cancel:
                clickActivity.finish();
                activity.shareManager.continueUpload();
                break;

            // A click on any other view leaves the dialog open.
            default:
                break;
        }
    }
}
