/*
 * Callbacks for a request's text result, progress, downloaded file or decoded bitmap; each result
 * callback also receives the status and the request URL.
 */
package com.vv51.mvbox.net;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Responsible for Request response
 */
public interface ResponseListener {
    void onReponse(NetStatus status, String url, String result);

    void onProgress(String url, float progress);

    void onGetFileReponse(NetStatus status, String url, File file);

    void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap);
}
