/*
 * Handles the two buttons of the dialog shown during an album photo upload. Confirm stops the
 * upload and posts message 202, which closes the photo screens. Cancel resumes the upload. Either
 * button closes the dialog first.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class AlbumDialogListener implements ItemClickCallback {

    final MyAlbumPhotosActivity activity;

    AlbumDialogListener(MyAlbumPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity context) {

        switch (v.getId()) {
            case R.id.rl_confirm:
                context.finish();
                activity.uploadManager.stop();
                activity.handler.sendEmptyMessage(202);
                break;
            case R.id.rl_cancel:
                context.finish();
                activity.uploadManager.continueUpload();
                break;
            default:
                break;
        }
    }
}
