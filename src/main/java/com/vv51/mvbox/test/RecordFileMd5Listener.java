/*
 * Each click computes the md5 of one fixed file under external storage with FileDigestUtils, logs
 * it and shows it in a long toast.
 */
package com.vv51.mvbox.test;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.FileDigestUtils;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

/**
 * Shows the md5 of the same test file the upload tests send.
 */
class RecordFileMd5Listener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ RecordFileMd5Listener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// The path is resolved from the external storage root on every click, not once.
		File file = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/mvboxtest/14010419505335397285.mp3");
		String md5 = FileDigestUtils.md5(file);
		owner.logger.info("md5:" + md5);
		ToastUtils.showToast(owner, "md5:" + md5, Toast.LENGTH_LONG);
	}

}
