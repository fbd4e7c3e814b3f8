/*
 * FileUploader reports upload progress, server messages and completion through these three
 * methods.
 */
package com.vv51.mvbox.net;

public interface UploadCallback {
    void onProgress(long size);

    void onMessage(String msg);

    void onComplete(String url);
}
