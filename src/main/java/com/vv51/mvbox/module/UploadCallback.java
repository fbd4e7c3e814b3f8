/*
 * Response listener for FileUploadTask.upload that shows the server's text reply as a long toast
 * on the task's activity. The progress, file and bitmap callbacks do nothing.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class UploadCallback implements ResponseListener {

	/**
	 * Kept only to reach the task's activity when the reply arrives.
	 */
	final FileUploadTask task;

	UploadCallback(FileUploadTask task) {
		this.task = task;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String response) {

		ToastUtils.showToast(task.activity, response, Toast.LENGTH_LONG);
	}

	@Override
	public void onProgress(String url, float percent) {

	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {

	}

	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url, Bitmap bitmap) {

	}

}
