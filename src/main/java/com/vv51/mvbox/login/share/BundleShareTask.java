/*
 * Share callback for bundle content: when a token arrives it applies the token for this share type
 * and shares the stored bundle through the current share.
 */
package com.vv51.mvbox.login.share;

import android.os.Bundle;

class BundleShareTask extends ShareTask {
    final Bundle bundle;
    final ShareServiceImpl owner3;

    BundleShareTask(ShareServiceImpl owner, int shareType, Bundle bundle) {
        super(owner, shareType);
        this.owner3 = owner;
        this.bundle = bundle;
    }

    @Override
    public void onShareResult(ShareToken shareToken) {
        // Restarts the activity even when the token is null; only the share itself is skipped.
        this.owner3.shareConfig.startActivity(ShareServiceImpl.class);
        if (shareToken != null) {
            this.owner3.shareConfig.shareWithCode(shareToken, this.shareType);
            this.owner3.currentShare.share(this.bundle);
        }
    }
}
