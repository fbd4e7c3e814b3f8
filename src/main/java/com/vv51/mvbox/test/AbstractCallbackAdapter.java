/*
 * Supplies empty bodies for the bitmap, file and progress callbacks of ResponseListener, so a
 * subclass only has to write onReponse. It also keeps the login activity it reports to.
 */
package com.vv51.mvbox.test;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

abstract class AbstractCallbackAdapter implements ResponseListener {

	/*package*/ final TestVVLoginActivity owner;

	/*package*/ AbstractCallbackAdapter(TestVVLoginActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url, Bitmap bitmap) {

	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {

	}

	@Override
	public void onProgress(String url, float progress) {


	}

}
