/*
 * Click handler that only calls pauseUpload on its TestUploadActivity_httpurlconnection_uploadFile
 * owner.
 */
package com.vv51.mvbox.test;

import android.view.View;

class HttpUrlClearClickListener implements View.OnClickListener {

	/*package*/ final TestUploadActivity_httpurlconnection_uploadFile owner;

	/*package*/ HttpUrlClearClickListener(TestUploadActivity_httpurlconnection_uploadFile activity) {
		super();
		owner = activity;

	}

	@Override
	public void onClick(View v) {
		owner.pauseUpload();
	}
}
