/*
 * Broadcast receiver that reads a new id from the "ID" extra, stores it as the owner's serviceId
 * and starts auto-login. Ids that StringUtils2 reports as empty are ignored.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.util.StringUtils2;

class PcidReceiver extends BroadcastReceiver {
    final AutoLoginManager owner;

    PcidReceiver(AutoLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String newPcid = intent.getStringExtra("ID");
        if (!StringUtils2.isEmpty(newPcid)) {
            this.owner.serviceId = newPcid;
            this.owner.autoLogin();
        }
    }
}
