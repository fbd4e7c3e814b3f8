/*
 * Defines the operations a login or third-party account controller offers. These cover attaching
 * an activity or context, requesting phone codes and bindings, starting activities for results,
 * sharing through ShareToken items, and reading the account session. In the code shown,
 * BindPhoneBaseFragment takes an instance from OAuthManager.getInstance() and uses only
 * attachActivity, requestCode and requestBindPhone.
 */
package com.vv51.mvbox.login.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.ResponseListener;

public interface LoginController {
    void setSelection(int selection);
    void setHandler(UnbindResultListener handler);
    void bindUsers(JSONArray bindInfoJson);
    void setStatus(int status);
    void shareTo(int flowerNum, ShareToken place, int mode);
    void attachActivity(Activity activity);
    void attachContext(Context context);
    void detachActivity(Activity activity);
    void showToast(String message);
    void reset();
    void loadTokens();

    ShareToken getShareItem(int position);
    /**
     * The supplied listener receives the server reply. BindPhoneBaseFragment passes its listener
     * straight through.
     */
    void requestCode(String mobile, ResponseListener listener);
    void setDate(String selYearTxt, String selMonTxt, int selDay, int selDayMax);
    /**
     * Takes the phone number, the verification code and the mobile code, in that order, as
     * BindPhoneBaseFragment forwards them.
     */
    void requestBindPhone(String phoneNO, String verifyCode,String mobileCode,ResponseListener listener);
    void startActivity(Class<?> cls);
    /**
     * The callback is for the result delivered after the started activity returns.
     */
    void startActivityForResult(Class<?> cls, ShareCallback callback);
    void onActivityResult(int requestCode, int resultCode, Intent intent);
    void share(ShareToken item);
    void shareWithMessage(ShareToken shareToken, String message);
    void cancelShare(ShareToken item);
    void removeShare(ShareToken shareToken);
    void shareWithCode(ShareToken shareToken, int status);
    ThirdPartAccountStore getSession();

    void setEnabled(int scene, boolean enabled);
}
