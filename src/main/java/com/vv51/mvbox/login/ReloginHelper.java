/*
 * Static entry points around one shared ReloginTask that shows the login-invalid dialog.
 * Suppression can hold the dialog back for a while, a request made in that time is recorded, and
 * checkAndShowRelogin lifts the suppression and replays the request.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;

/**
 * 重新登录助手类
 */
public class ReloginHelper
{

    static final ReloginTask reloginTask = new ReloginTask();

    public static void suppressRelogin(){
        reloginTask.setSuppressed(true);
    }

    public static void showReloginDialog(Context applicationCtx){
        if(applicationCtx == null){
            return;
        }
        VVApplication app = VVApplication.from(applicationCtx);
        if(app != null){
            reloginTask.setApplication(app);
            // The task always runs on the UI thread of the application's current activity.
            app.getCurrentActivity().runOnUiThread(reloginTask);
        }
    }
    public static void checkAndShowRelogin(BaseFragmentActivity activity) {
        reloginTask.setSuppressed(false);
        if (reloginTask.isSkipped()) {
            showReloginDialog(activity);
        }
    }
    public static boolean isAccountKicked(String response){
        // Only short bodies count: {"retCode":1061} on its own is true, but the same text inside a
        // body of 100 or more characters is false.
        return response != null && response.length() < 100 && response.contains("\"retCode\":1061");
    }
}
