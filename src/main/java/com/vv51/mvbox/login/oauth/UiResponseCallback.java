/*
 * Network listener for the phone-binding request on the verification screen. It logs the raw reply
 * and, when the response check passes, hands the body to the UI thread for the fragment to handle.
 */
package com.vv51.mvbox.login.oauth;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class UiResponseCallback extends AbstractResponseListener {
    final PhoneVerifyFragment owner;
    UiResponseCallback(PhoneVerifyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onReponse(NetStatus status, String url, final String result) {
        owner.logger.info("msg:"+result);
        if (DeviceUtils.checkResponse(owner.activity, status, url, result)) {
            // This hop onto the UI thread lets handleBindResponse touch views. A failed check
            // drops the reply without a call.
            owner.activity.runOnUiThread(new UiResponseRunnable(this, result));
        }
    }
}
