/*
 * Runnable that sets secondReturnText of the activity behind its UploadProgressListener to the
 * captured completion message.
 */
package com.vv51.mvbox.test;

class SetResultTextTask implements Runnable {
	
	/*package*/ final UploadProgressListener owner;
	/*package*/ final String text;

	/*package*/ SetResultTextTask(UploadProgressListener listener, String string) {
		super();
		owner = listener;
		text = string;
	}

	@Override
	public void run() {
		owner.owner.secondReturnText.setText(text);
	}

}
