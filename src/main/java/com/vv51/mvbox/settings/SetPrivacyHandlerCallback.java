/*
 * Unlocks the wheel screen when an update reply arrives, then judges the code. Only "1000" closes
 * with RESULT_OK and selectedIndex as "result"; anything else toasts a network failure.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SetPrivacyHandlerCallback implements Handler.Callback {

    final SetPrivacyActivity activity;

    SetPrivacyHandlerCallback(SetPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final String result = (String) msg.obj;
        // Restoring the controls before the check runs on both outcomes, so a failure leaves
        // confirm usable again; black replaces the grey set on confirm.
        activity.confirmButton.setTextColor(Color.BLACK);
        activity.confirmButton.setOnClickListener(activity.clickListener);
        activity.optionWheel.addChangingListener(activity.wheelListener);
        if (result == null || !result.equals("1000")) {
            ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else {
            activity.intent.putExtra("result", activity.selectedIndex);
            activity.setResult(Activity.RESULT_OK, activity.intent);
            activity.finish();
        }
        // Returning false still lets the Handler run its own handleMessage.
        return false;
    }
}
