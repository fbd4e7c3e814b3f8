/*
 * Runnable posted through runOnUiThread by VerifyCodeImageCallback. It sets the decoded bitmap on
 * the owning activity's codeImage view on the UI thread.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;

class VerifyCodeImageUpdater implements Runnable {

    final VerifyCodeImageCallback owner;
    final Bitmap bitmap;
    VerifyCodeImageUpdater(VerifyCodeImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.codeImage.setImageBitmap(bitmap);
    }
}
