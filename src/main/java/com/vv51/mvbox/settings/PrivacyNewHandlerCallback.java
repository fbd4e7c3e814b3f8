/*
 * Processes a privacy update's return code on the handler thread: only "1000" stores selectedIndex
 * as the "result" extra and closes with RESULT_OK, while anything else shows a network-failure
 * toast.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PrivacyNewHandlerCallback implements Handler.Callback {

    final SetPrivacyActivityNew activity;

    PrivacyNewHandlerCallback(SetPrivacyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final String result = (String) msg.obj;
        // A null code and an empty code both fail this test and leave the screen open.
        if (result == null || !result.equals("1000")) {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else {
            activity.intent.putExtra("result", activity.selectedIndex);
            activity.setResult(Activity.RESULT_OK, activity.intent);
            activity.finish();
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }
}
