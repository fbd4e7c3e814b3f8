/*
 * Click handler that opens TestDownloadActivity_httpurlconnection_downloadFile from the test
 * activity through an explicit Intent with no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ DownloadClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestDownloadActivity_httpurlconnection_downloadFile.class));
	}
}
