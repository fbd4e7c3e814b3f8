/*
 * Upload callback for TestUploadActivity_httpClient_uploadFile that sends progress, status
 * messages and the completion message to three separate text views.
 */
package com.vv51.mvbox.test;

class UploadProgressListener implements com.vv51.mvbox.net.UploadCallback {
	
	/*package*/ final TestUploadActivity_httpClient_uploadFile owner;
	
	/*package*/ UploadProgressListener(TestUploadActivity_httpClient_uploadFile uploadF) {
		super();
		this.owner = uploadF;
	}

	/**
	 * Each update is posted to its view as a Runnable, so the text changes run on the UI thread.
	 */
	@Override
	public void onProgress(long progress) {
		owner.progressText.post(new SetProgressTextTask(this, progress));
	}

	@Override
	public void onMessage(String message) {
		owner.firstReturnText.post(new SetStatusTextTask(this, message));
	}

	@Override
	public void onComplete(String message) {
		owner.secondReturnText.post(new SetResultTextTask(this, message));
	}
}
