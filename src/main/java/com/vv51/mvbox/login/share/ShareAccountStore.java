/*
 * Loads a saved ShareToken for one account type from SharedPreferences, picking the file by type.
 */
package com.vv51.mvbox.login.share;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareAccountStore {
	
    public static ShareToken loadAccount(Context context, int type) {
		// A null context gives null rather than a token.
		if (context == null) {
			return null;
		}

		ShareToken token = new ShareToken(type);
		SharedPreferences pref = getPreferences(context, type);

		// Missing keys fall back to userId "-1", empty strings, expiry 0 and not bound.
		token.setUserId(pref.getString("userId", "-1"));
		token.setOpenId(pref.getString("openid", "")); // openId
		token.setAccessToken(pref.getString("access_token", ""));
		token.setExpiresIn(pref.getLong("expires_in", 0));
		token.setBound(pref.getBoolean("be_binded", false));

		return token;
	}

    private static SharedPreferences getPreferences(Context context, int type) {
        SharedPreferences pref = null;
        // Only types 0 to 3 get a preferences file; any other type gives null, and loadAccount
        // then throws NullPointerException at pref.getString.
        switch (type) {
        case 0:
            pref = context.getSharedPreferences("com_weibo_sdk_android", 32768);
            break;
        case 1:
            pref = context.getSharedPreferences("com_qqweibo_sdk_android", 32768);
            break;
        case 2:
            pref = context.getSharedPreferences("com_renren_sdk_android", 32768);
            break;
        case 3:
            pref = context.getSharedPreferences("com_phone_numbre_android", 32768);
            break;
        }
        return pref;
    }
}
