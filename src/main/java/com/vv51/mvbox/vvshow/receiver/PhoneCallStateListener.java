/*
 * Phone state listener that tells the PhoneReceiver's ShowMaster it is not in the foreground when
 * the call state returns to idle.
 */
package com.vv51.mvbox.vvshow.receiver;

import android.telephony.PhoneStateListener;

import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

/**
 * 电话接入监听
 */
class PhoneCallStateListener extends PhoneStateListener
{
    final PhoneReceiver receiver;

    PhoneCallStateListener(PhoneReceiver thiz) {
        this.receiver = thiz;
    }

    @Override
    public void onCallStateChanged(int stateOrd, String phoneState) {
        super.onCallStateChanged(stateOrd, phoneState);
        // Only state 0, TelephonyManager.CALL_STATE_IDLE, acts; networkManager is read on each
        // call and skipped when null.
        switch(stateOrd) {
            case 0:
                ShowMaster master = this.receiver.networkManager;
                if(master != null) {
                    master.onForegroundChanged(false);
                }
                break;
            default:
                break;
        }
    }
}
