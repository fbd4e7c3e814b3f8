/*
 * Receives the result of the zip download started by LevelPicManager; only the file callback acts,
 * and the others are empty. A successful download goes to unzipDownloaded for the md5 check and
 * unpack. A failure is logged and, if no md5 was ever saved locally, the bundled zip is unpacked
 * instead.
 */
package com.vv51.mvbox.levelpic;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

class PicZipDownloadListener implements ResponseListener {

	final LevelPicManager manager;

	PicZipDownloadListener(LevelPicManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String str) {
	}

	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url, Bitmap bitmap) {
	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {
		if (netStatus == NetStatus.eSuccessful) {
			manager.unzipDownloaded(file);
		} else {
			manager.logger.info("download file faild, errcode = " + netStatus + ", url = " + url);
			if (StringUtils2.isEmpty(manager.localConfig)) {
				manager.extractLocalZip();
			}
		}
	}

	@Override
	public void onProgress(String url, float progress) {
	}
}
