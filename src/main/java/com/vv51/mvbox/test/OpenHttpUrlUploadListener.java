/*
 * Each click starts TestUploadActivity_httpurlconnection_uploadFile from the owning test activity,
 * passing no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class OpenHttpUrlUploadListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ OpenHttpUrlUploadListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestUploadActivity_httpurlconnection_uploadFile.class));
	}

}
