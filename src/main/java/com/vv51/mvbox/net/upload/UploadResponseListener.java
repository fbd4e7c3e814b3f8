/*
 * Relays MultipartUploader callbacks to the FileUploader's UploadListener: the final status and
 * reply text unchanged, and progress as a byte count.
 */
package com.vv51.mvbox.net.upload;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class UploadResponseListener implements ResponseListener {
	final FileUploader uploadImpl;

	UploadResponseListener(FileUploader activity) {
		uploadImpl = activity;
	}

	@Override
	public void onReponse(NetStatus status, String url, String response) {
		
		uploadImpl.logger.info(" post success:msg" + response);

		uploadImpl.listener.onResponse(status,url,response);
	}

	@Override
	public void onGetBitmapReponse(NetStatus status, String url, Bitmap bmp) {

	}

	@Override
	public void onGetFileReponse(NetStatus status, String url, File file) {
	}

	@Override
	public void onProgress(String url, float progress) {
		if (uploadImpl.listener != null) {
			// Progress arrives as a float byte offset and is truncated to long, e.g. 4096.0
			// becomes 4096.
			uploadImpl.listener.onProgress(url, (long) progress);
		}
	}
}
