/*
 * Decodes the server reply to a password reset and picks one outcome from its retCode. The
 * outcomes are success, a verification step, a wrong old password, or a generic error message.
 * Success goes through the activity's handler as message 0, so ResetPwdHandler shows the toast and
 * finishes.
 */
package com.vv51.mvbox.settings;

import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class ResetPwdResponseHandler extends AbstractResponseListener {

    final ResetPwdActivity activity;

    ResetPwdResponseHandler(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(final NetStatus status, final String url, final String msg) {
        activity.logger.info("onReponse msg:" + msg);
        // When checkResponse fails nothing more happens here.
        if (DeviceUtils.checkResponse(activity, status, url, msg)) {
            if (status == NetStatus.eSuccessful) {
                JSONObject object = JSON.parseObject(msg);
                String retCode = object.getString("retCode");
                // "1028" opens verification with the reply's verifyType.
                if (retCode.equals("1000")) {
                    activity.handler.sendEmptyMessage(0);
                } else if("1028".equals(retCode)) {
                    String verifyType = object.getString("verifyType");
                    activity.go2VerifyCode(verifyType);
                } else {
                    try {
                        // Only a code that parses to 1025, such as "1025" or "01025", gets the
                        // old-password toast; a non-numeric code falls through to the generic
                        // message.
                        if(Integer.parseInt(retCode)==1025){
                            ToastUtils.showToast(activity, activity.getString(R.string.old_pwd_input_error), Toast.LENGTH_SHORT);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showToast(activity, ErrorMessageHelper.getInstance(activity).getErrorMessage(retCode), Toast.LENGTH_SHORT);
                }
            } else {
                // A failed status that passed checkResponse is only logged.
                activity.logger.error("change password error: " + status);
            }
        }
    }
}
