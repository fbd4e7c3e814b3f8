/*
 * Click listener for TestActivity that logs through the owner's logger, then starts a new
 * FileUploadTask upload on every tap.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.module.FileUploadTask;

class UploadTestClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ UploadTestClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.logger.info("upload test");
		new FileUploadTask().upload();
	}

}
