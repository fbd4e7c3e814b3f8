/*
 * Applies upload events to the photo display screen on the handler's thread. Message 0 shows
 * progress for a request, 2 removes the progress view and toggles edit mode, and 3 updates
 * progress. Messages 2 and 3 come from the dialog and upload listeners.
 */
package com.vv51.mvbox.my.photoalbum;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.FileUploadRequest;

class PhotoShowHandler extends Handler {

    final PhotoShowActivity activity;

    PhotoShowHandler(PhotoShowActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.showUploadProgress((FileUploadRequest) msg.obj);
                break;
            case 2:
                // These null checks turn messages 2 and 3 into no-ops once the layout or the
                // progress view is gone.
                if (null != activity.rootLayout && null != activity.uploadProgressView) {
                    activity.rootLayout.removeView(activity.uploadProgressView);
                    activity.toggleEditMode();
                }

                break;
            case 3:

                if (null != activity.rootLayout && null != activity.uploadProgressView) {
                    activity.updateUploadProgress((FileUploadRequest) msg.obj);
                }
                break;
            // Any other code, including 1, is ignored.
            default:
                break;
        }
    }
}
