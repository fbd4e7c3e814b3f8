/*
 * Background job for a bundle share: loads the bundle's "image" thumbnail into the owner's
 * thumbData, uses the default thumb when that returns null, then posts the status with that
 * picture.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

class BundleShareRunnable implements Runnable {
    final SinaWeiboShare owner;
    final Bundle bundle;

    BundleShareRunnable(SinaWeiboShare owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        this.owner.thumbData = this.owner.downloadThumb(this.bundle.getString("image"));
        if (this.owner.thumbData == null) {
            this.owner.thumbData = this.owner.getDefaultThumb();
        }
        this.owner.postStatusWithPic(this.bundle);
    }
}
