/*
 * Upload listener that sends the response message and each progress value to two text views of
 * TestUploadActivity_httpurlconnection_uploadFile.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.net.NetStatus;

class HttpUrlUploadCallback implements com.vv51.mvbox.net.upload.UploadListener {

	/*package*/ final TestUploadActivity_httpurlconnection_uploadFile owner;

	/*package*/ HttpUrlUploadCallback(TestUploadActivity_httpurlconnection_uploadFile activity) {
		super();
		owner = activity;
	}

	@Override
	public void onResponse(NetStatus status,String url, String message) {
		// Each update is wrapped in a Runnable and posted to its view, so setText runs on the UI
		// thread whatever thread calls the listener.
		owner.secondReturnText.post(new SetHttpResultTextTask(this, message));
	}

	@Override
	public void onProgress(String url, long progress) {
		owner.progressText.post(new SetHttpProgressTextTask(this, progress));
	}

}
