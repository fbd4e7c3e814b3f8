/*
 * Runnable that treats the login response text as a file path. It decodes that file and shows the
 * bitmap in the login activity's captchaImage.
 */
package com.vv51.mvbox.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class ShowBitmapTask implements Runnable {

	/*package*/ final VVLoginResponseHandler owner;

	/*package*/ final String path;

	/*package*/ ShowBitmapTask(VVLoginResponseHandler handler, String string) {
		super();
		owner = handler;
		path = string;
	}

	@Override
	public void run() {

		owner.owner.logger.info("msg:" + path);

		// decodeFile returns null when the file can't be decoded, and the view then shows no
		// bitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		owner.owner.captchaImage.setImageBitmap(bitmap);
	}

}
