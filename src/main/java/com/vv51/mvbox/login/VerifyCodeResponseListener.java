/*
 * Receives login-service callbacks for VerifyCodeActivity and acts on two of them; the other
 * listener methods are left empty. A received file is handed to a BitmapLoadRunnable posted on the
 * activity's handler. A reply to the submitted code is parsed as JSON. With retCode 1000 it puts
 * VerifyFinish=true in a result intent, picks a result code from the activity's verifyFinish and
 * finishes the activity. Any other code shows that code's error message and issues login action 2
 * with the activity's verifyType.
 */
package com.vv51.mvbox.login;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class VerifyCodeResponseListener implements LoginListener {
    final VerifyCodeActivity activity;

    VerifyCodeResponseListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthCodeReceived(String file) {
        activity.log.debug("onGetVerifyCode");
        // The runnable is posted rather than run here, so it executes on the thread of the
        // activity's handler.
        activity.handler.post(new BitmapLoadRunnable(this, file));
    }

    @Override
    public void onWeiboTokenReceived(String msg) {
        activity.log.debug("onSendVerifyCode");
        activity.hideKeyboard(activity.codeInput);
        JSONObject jsonResult = JSON.parseObject(msg);
        String retCode = jsonResult.getString("retCode");
        // The code is compared as a string, so a reply without retCode gives null and takes the
        // error branch.
        if ("1000".equals(retCode)) {
            Intent intent = new Intent();
            intent.putExtra("VerifyFinish", true);
            // Most values report themselves as the result code, but 22 reports as 21 and 24 as 23.
            // A value with no case sets no result here, yet the activity still finishes with
            // whatever result was set before.
            switch (activity.verifyFinish) {
                case 10001:
                    activity.setResult(10001, intent);
                    // no break: the result is then replaced by 4
                case 4:
                    activity.setResult(4, intent);
                    break;
                case 9:
                    activity.setResult(9, intent);
                    break;
                case 12:
                    activity.setResult(12, intent);
                    break;
                case 17:
                    activity.setResult(17, intent);
                    break;
                case 20:
                    activity.setResult(20, intent);
                    break;
                case 21:
                    activity.setResult(21, intent);
                    break;
                case 22:
                    activity.setResult(21, intent);
                    break;
                case 23:
                    activity.setResult(23, intent);
                    break;
                case 24:
                    activity.setResult(23, intent);
                    break;
                case 26:
                    activity.setResult(26, intent);
                    break;
                case 27:
                    activity.setResult(27, intent);
                    break;
                case 10000:
                    activity.setResult(10000, intent);
                    break;
            }
            activity.finish();
        } else {
            ToastUtils.showToast(
                    activity, activity.dialogHelper.getErrorMessage(retCode), Toast.LENGTH_SHORT);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("verifyType", activity.verifyType);
            // Only verifyType is sent with this request, and no activity is passed as the third
            // argument.
            activity.requestManager.startLoginAction(2, map, null);
        }
    }

    @Override
    public void onQqTokenReceived(String msg) {

    }

    @Override
    public void onRenrenTokenReceived(String msg) {

    }

    @Override
    public void onLoginFinish(Boolean success, UserInfoManager userInforManager, String message,
                              Map<String, String> params) {

    }

    @Override
    public void onWeiboInfoReceived(HashMap<String, String> map) {

    }

    @Override
    public void onQqInfoReceived(HashMap<String, String> map) {

    }

    @Override
    public void onRenrenInfoReceived(HashMap<String, String> map) {

    }

    @Override
    public void onThirdPartyInfoReceived(HashMap<String, String> map) {

    }

    @Override
    public void onAuthInfoReceived(HashMap<String, String> params) {

    }
}
