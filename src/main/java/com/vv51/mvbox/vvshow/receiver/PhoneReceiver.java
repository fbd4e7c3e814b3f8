/*
 * Broadcast receiver for phone-state changes. On any call state but idle, it tells the room
 * service through onForegroundChanged(true). Once per process it also registers a
 * PhoneCallStateListener, built with this receiver, for further call-state changes.
 */
package com.vv51.mvbox.vvshow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

/**
 * 电话监听：通话开始时静音房间，通话结束后由 PhoneCallStateListener 恢复
 */
public class PhoneReceiver extends BroadcastReceiver {
    private static final Logger logger = Logger.getLogger(PhoneReceiver.class);

    ShowMaster networkManager;

    /**
     * Static, so it outlives this receiver instance; a new receiver object may handle each
     * broadcast.
     */
    private static PhoneStateListener callListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("On " + intent.getAction());
        // The services may not be started yet; then there is no room to mute.
        ServiceFactory container = VVApplication.from(context).getServiceContainer();
        // The looked-up service is kept in a field, and the listener built from this receiver gets
        // it along with the receiver.
        networkManager = container == null ? null : container.getService(ShowMaster.class);
        // A ringing, outgoing or answered call mutes the room; the idle state is left to the
        // listener.
        if (networkManager != null
                && !TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            // An intent without EXTRA_STATE also counts as non-idle and reaches this call.
            networkManager.onForegroundChanged(true);
        }
        // One listener for the process, so repeated broadcasts don't stack listeners.
        if (callListener == null) {
            callListener = new PhoneCallStateListener(this);
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
