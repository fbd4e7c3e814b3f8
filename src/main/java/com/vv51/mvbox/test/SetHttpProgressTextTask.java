/*
 * Runnable that shows a progress number as decimal text in progressText of the activity behind the
 * HttpUrlUploadCallback that posted it.
 */
package com.vv51.mvbox.test;

class SetHttpProgressTextTask implements Runnable {
	
	/*package*/ final HttpUrlUploadCallback owner;
	/*package*/ final long value;

	/*package*/ SetHttpProgressTextTask(HttpUrlUploadCallback callback, long progress) {
		super();
		owner = callback;
		value = progress;
	}

	@Override
	public void run() {
		owner.owner.progressText.setText(value + "");
	}
	

}
