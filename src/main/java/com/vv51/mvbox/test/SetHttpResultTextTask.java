/*
 * Runnable that sets secondReturnText of the activity behind its HttpUrlUploadCallback to the
 * captured response message.
 */
package com.vv51.mvbox.test;

class SetHttpResultTextTask implements Runnable {
	
	/*package*/ final HttpUrlUploadCallback owner;
	/*package*/ final String text;

	/*package*/ SetHttpResultTextTask(HttpUrlUploadCallback callback, String string) {
		super();
		owner = callback;
		text = string;
	}

	@Override
	public void run() {
		owner.owner.secondReturnText.setText(text);
	}

}
