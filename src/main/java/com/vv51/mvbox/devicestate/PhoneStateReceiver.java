/*
 * Broadcast receiver registered by PhoneStateMonitor. It logs every delivery and fires the
 * monitor's phone-call event only when the action is ACTION_PHONE_STATE_CHANGED.
 */
package com.vv51.mvbox.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver {

    final PhoneStateMonitor phoneStateMonitor;

    PhoneStateReceiver(PhoneStateMonitor _monitor) {
        phoneStateMonitor = _monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        phoneStateMonitor.logger.info("onReceive phone calls");

        // The action is checked again here, although the registering filter lists only this
        // action.
        if(intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            phoneStateMonitor.firePhoneCallEvent();
        }
    }
}
