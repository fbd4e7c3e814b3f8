/*
 * Decodes the image file at path, shows it in the verify-code activity's codeImage and then
 * deletes the file. If decoding returns null, nothing is shown and the file stays. It sets a view
 * directly, so it must run on the UI thread.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

class BitmapLoadRunnable implements Runnable {
    final String path;
    final VerifyCodeResponseListener owner;

    BitmapLoadRunnable(VerifyCodeResponseListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            owner.activity.log.debug("bitmap: " + bitmap.toString());
            owner.activity.codeImage.setImageBitmap(bitmap);
            new File(path).delete();
        }
    }
}
