/*
 * Thread body that runs FileUploader.upload with the address UploadCallback stored.
 */
package com.vv51.mvbox.net.upload;

/**
 * 在线程中执行上传。</br>
 */
class UploadRunnable implements Runnable {
	final FileUploader actxt;

	UploadRunnable(FileUploader runnable) {
		actxt = runnable;
	}

	@Override
	public void run() {
		actxt.upload(actxt.uploadUrl);
	}
}
