/*
 * Response listener for the multipart upload that FileUploadClickListener starts. The bitmap, file
 * and progress callbacks do nothing, and only onReponse reacts, with a fixed toast.
 */
package com.vv51.mvbox.test;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class FileUploadCallback implements com.vv51.mvbox.net.ResponseListener {

	/*package*/ final FileUploadClickListener owner;

	/*package*/ FileUploadCallback(FileUploadClickListener listener) {
		super();
		owner = listener;

	}

	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url, Bitmap bitmap) {

	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {

	}

	@Override
	public void onProgress(String url, float progress) {

	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		// The toast's context is the click listener's TestActivity, and the status, url and body
		// are not shown.
		ToastUtils.showToast(owner.owner, "onReponse", Toast.LENGTH_LONG);
	}

}
