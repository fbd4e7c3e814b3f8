/*
 * Gives ResponseListener empty defaults for the bitmap, file and progress callbacks, so a subclass
 * only has to implement onReponse, the one method left abstract.
 */
package com.vv51.mvbox.net;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Responsible for network requests for the successful response
 */
public abstract class AbstractResponseListener implements ResponseListener {
    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
    }
}
