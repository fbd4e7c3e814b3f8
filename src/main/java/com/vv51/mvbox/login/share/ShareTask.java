/*
 * Base for the share callbacks, holding the service that started the share and the share type used
 * when the token is applied.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.login.oauth.ShareCallback;

abstract class ShareTask implements ShareCallback {
    final ShareServiceImpl owner;
    int shareType;

    ShareTask(ShareServiceImpl owner, int shareType) {
        this.shareType = 0;
        this.owner = owner;
        this.shareType = shareType;
    }
}
