/*
 * Receives the result of a KSC file download started by KscFileManager and hands the file's
 * absolute path to the manager's current KscFileCallback; progress, text and bitmap responses are
 * ignored.
 */
package com.vv51.mvbox.player.ksc;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class KscDownloadCallback implements ResponseListener {
    final KscFileManager owner;

    KscDownloadCallback(KscFileManager kscFileManager) {
        this.owner = kscFileManager;
    }

    @Override // com.vv51.mvbox.net.ResponseListener
    public void onProgress(String url, float percent) {
    }

    @Override // com.vv51.mvbox.net.ResponseListener
    public void onReponse(NetStatus status, String url, String string) {
    }

    @Override // com.vv51.mvbox.net.ResponseListener
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override // com.vv51.mvbox.net.ResponseListener
    public void onGetFileReponse(NetStatus status, String url, File file) {
        // When no file arrives, the callback still runs, with an empty path.
        String filePath = "";
        if (file != null) {
            this.owner.logger.info("success:" + status.toString());
            this.owner.logger.info("filePath:" + file.getAbsolutePath());
            this.owner.logger.info("filePath:" + file.getPath());
            filePath = file.getAbsolutePath();
        }
        // The callback is read at response time, so it is whichever one the last getKscFile call
        // set.
        if (this.owner.callback != null) {
            this.owner.callback.onFileReady(filePath);
        }
    }
}
