/*
 * Handles the Renren SDK's user-info reply during Renren login. On success it reads three avatar
 * URLs from the response's "avatar" array and writes them into share-account slot 2 of the owning
 * RenrenLogin. It saves that account, then continues with owner.thirdPartyLogin using values
 * captured at construction. On failure it reports eNone with empty strings to the listener and
 * shows a toast.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

import org.json.JSONArray;

class RenrenUserInfoCallback implements RennExecutor.CallBack {
    final String uid;
    final String screenName;
    final String avatarUrl;
    final ConfigSource account;
    final LoginResponseListener callback;
    final RenrenLogin owner;

    /**
     * The screenName field receives the value passed as accessTokenFinal, and avatarUrl receives
     * the one passed as expiresInFinal. Both go unchanged to thirdPartyLogin.
     */
    RenrenUserInfoCallback(RenrenLogin owner, String userId, String accessTokenFinal,
                           String expiresInFinal, ConfigSource accountFinal,
                           LoginResponseListener callbackFinal) {
        this.owner = owner;
        uid = userId;
        screenName = accessTokenFinal;
        avatarUrl = expiresInFinal;
        account = accountFinal;
        callback = callbackFinal;
    }

    @Override
    public void onSuccess(RennResponse response) {
        String renrenId;
        String responseStr = response.toString();
        owner.logger.debug("RenRen response = " + responseStr);
        // This needs at least two comma-separated parts and a colon in the second. Otherwise an
        // index exception leaves onSuccess before any account is saved.
        String[] tempStr = responseStr.split(",");
        String[] renrenIds = tempStr[1].split(":");

        renrenId = renrenIds[1];
        String headStr_main = "";
        String headStr_tiny = "";
        String headStr_large = "";
        // Entries 0, 1 and 2 give the main, tiny and large URLs. Any exception is swallowed and
        // keeps what was already read. For example, a two-entry array sets main and tiny and
        // leaves large as "".
        try {
            JSONArray avatarAllInfo = response.getResponseObject().getJSONArray("avatar");
            headStr_main = avatarAllInfo.getJSONObject(0)
                .getString("url");
            headStr_tiny = avatarAllInfo.getJSONObject(1)
                .getString("url");
            headStr_large = avatarAllInfo.getJSONObject(2)
                .getString("url");
        } catch (Exception e) {

        }

        // Slot 2 is used for Renren. The large URL goes into the account name, tiny into ext and
        // main into the token secret.
        ShareToken shareAccount = owner.getShareAccount(2);
        shareAccount.setAccountName(headStr_large);
        shareAccount.setExt(headStr_tiny);
        shareAccount.setTokenSecret(headStr_main);

        owner.saveShareAccount(shareAccount, 2);

        // This runs only after the share account is saved.
        owner.thirdPartyLogin(uid, screenName,
            owner.loginTypeRenren, avatarUrl, account, callback, owner.pcid);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        owner.logger.error("errorCode = " + errorCode + " errorMessage = " + errorMessage);
        // eNone with empty strings tells the listener the login failed.
        callback.onResult(NetStatus.eNone, "", "");
        ToastUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_send_login_request),
            Toast.LENGTH_SHORT);
    }

}
