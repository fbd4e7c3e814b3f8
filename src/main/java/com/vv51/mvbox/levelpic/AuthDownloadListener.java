package com.vv51.mvbox.levelpic;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

/**
 * Counts finished auth picture downloads; failures are logged and counted as finished too.
 */
class AuthDownloadListener implements ResponseListener {
    final AuthInfoManager owner;

    AuthDownloadListener(AuthInfoManager v) {
        owner = v;
    }

    @Override
    public void onGetBitmapReponse(NetStatus ns, String url, Bitmap bitmap) {
	}

	@Override
	public void onGetFileReponse(NetStatus ns, String url, File file) {
		if(ns != NetStatus.eSuccessful){
		  AuthInfoManager.logger.debug("download file faild, errcode = " + ns + ", url = " + url);
		}
		// A failed download is counted too, so the batch still ends and the list is reparsed.
		owner.onPictureDownloaded();
	}

	@Override
	public void onProgress(String url, float progress) {
	}

	@Override
	public void onReponse(NetStatus ns, String url, String response) {
	}
}
