/*
 * Runnable that shows a progress number as decimal text in progressText of the activity behind its
 * UploadProgressListener.
 */
package com.vv51.mvbox.test;

class SetProgressTextTask implements Runnable {
	
	/*package*/ final UploadProgressListener owner;
	/*package*/ final long value;

	/*package*/ SetProgressTextTask(UploadProgressListener listener, long progress) {
		super();
		owner = listener;
		value = progress;
	}

	@Override
	public void run() {
		owner.owner.progressText.setText(value + "");
	}

}
