/*
 * Receives the ShareToken that a share operation finished with.
 */
package com.vv51.mvbox.login.oauth;

import com.vv51.mvbox.login.share.ShareToken;

public interface ShareCallback {
    void onShareResult(ShareToken shareToken);
}
