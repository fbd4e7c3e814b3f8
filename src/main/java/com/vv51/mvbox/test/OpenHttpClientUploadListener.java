/*
 * Each click starts TestUploadActivity_httpClient_uploadFile from the owning test activity,
 * passing no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class OpenHttpClientUploadListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ OpenHttpClientUploadListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestUploadActivity_httpClient_uploadFile.class));
	}

}
