/*
 * On click, shows a toast and then posts a multipart form to a fixed upload endpoint. The form
 * holds one file part read from a fixed path and three text fields. The response comes back
 * through a FileUploadCallback that holds this listener.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.net.MultipartBuilder;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

class FileUploadClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ FileUploadClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(owner, "testPostFile", Toast.LENGTH_LONG);
		File file = new File("/sdcard/unimen_test/test111.jpg");
		MultipartBuilder mp = new MultipartBuilder();
		mp.addFile("fileUpload", file);
		mp.addText("userID", "1111111");
		mp.addText("dataType", "3");
		mp.addText("extName", ".jpg");

		NetRequest request = new NetRequest(true, true, owner);
		request.postEntity("http://203.0.113.99/songod_service/sod/fileUpload", mp, new FileUploadCallback(this));
	}
}
