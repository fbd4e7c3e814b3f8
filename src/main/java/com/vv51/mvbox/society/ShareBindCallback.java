/*
 * Responds to a share-account bind result for the controller. On success it marks that share type
 * as selected; on failure for the type tied to the controller's tag, it closes the activity.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.login.oauth.UnbindResultListener;
import com.vv51.mvbox.login.share.ShareToken;

class ShareBindCallback implements UnbindResultListener {

    final SendInfoController owner;

    ShareBindCallback(SendInfoController owner) {
        this.owner = owner;
    }

    @Override
    public void onUnbindResult(boolean bound, boolean error, int type) {
        this.owner.log.debug("onBind");
        if (bound) {
            ShareToken token = this.owner.loginManager.getShareItem(type);
            // The flag is true only when expiresIn is later than the current epoch milliseconds;
            // for example, an expiresIn of 0 passes false.
            this.owner.setSelectShareType(token, token.getExpiresIn() > System.currentTimeMillis());
        } else if (this.owner.toShareType(this.owner.tag) == type) {
            this.owner.activity.finish();
        }
    }
}
