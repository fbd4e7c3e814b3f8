/*
 * Receives the multipart post's progress and final reply for FileUploader, relays both to its
 * UploadCallback and shows the reply as a toast.
 */
package com.vv51.mvbox.net;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class ProgressResponseHandler implements ResponseListener {
    final FileUploader owner;

    ProgressResponseHandler(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
        // The cast drops the fraction, so a progress of 42.9 reaches onProgress as 42.
        owner.callback.onProgress((long) progress);
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        Logger.getLogger(getClass()).debug(" post success:" + "msg" + result);
        ToastUtils.showToast(owner.activity, result, Toast.LENGTH_LONG);
        // Every reply reaches onComplete, whatever its status.
        owner.callback.onComplete("post success:" + "msg" + result);
    }
}
