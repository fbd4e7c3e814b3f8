/*
 * Runnable that sets firstReturnText of the activity behind its UploadProgressListener to the
 * captured status message.
 */
package com.vv51.mvbox.test;

class SetStatusTextTask implements Runnable {
	
	/*package*/ final UploadProgressListener owner;
	/*package*/ final String text;

	/*package*/ SetStatusTextTask(UploadProgressListener listener, final String string) {
		super();
		owner = listener;
		text = string;
	}

	@Override
	public void run() {
		owner.owner.firstReturnText.setText(text);
	}

}
