/*
 * On click, reads both edit fields into the activity's upload fields and starts the upload.
 * getEdit feeds uploadUrl and postEdit feeds uploadName, and both are set before startUpload.
 */
package com.vv51.mvbox.test;

import android.view.View;

class UploadFileClickListener implements View.OnClickListener {

	/*package*/ final TestUploadActivity_httpClient_uploadFile owner;

	/*package*/ UploadFileClickListener(TestUploadActivity_httpClient_uploadFile activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.uploadUrl = owner.getEdit.getText().toString();
		owner.uploadName = owner.postEdit.getText().toString();
		owner.startUpload();
	}

}
