/*
 * On click, copies both edit fields into the activity's pending fields and then starts the upload.
 */
package com.vv51.mvbox.test;

import android.view.View;

class HttpUrlUploadClickListener implements View.OnClickListener {

	/*package*/ final TestUploadActivity_httpurlconnection_uploadFile owner;

	/*package*/ HttpUrlUploadClickListener(TestUploadActivity_httpurlconnection_uploadFile activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// getEdit feeds pendingName and postEdit feeds pendingUrl, and both are assigned before
		// startUpload is called.
		owner.pendingName = owner.getEdit.getText().toString();
		owner.pendingUrl = owner.postEdit.getText().toString();

		owner.startUpload();
	}

}
