/*
 * Starts and binds SocialService from onCreate and, once bound, registers a callback stub whose
 * four events go straight to the MessageEventListener. The session id (pcid) reaches the listener
 * both from the bound service and from a PushServer broadcast. Outgoing calls read the volatile
 * remote reference once and do nothing, or return 0, while it is null; only the login packet is
 * kept for later.
 */
package com.vv51.mvbox.socialservice.chat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.socialservice.IPCMessageNotification;
import com.vv51.mvbox.socialservice.IPCMessageNotificationCallbackStub;
import com.vv51.mvbox.socialservice.IPCMessageNotificationStub;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.vvpush.PushServer;

/**
 * Binds the push process and passes its events on to the listener; calls made before the bind
 * completes keep only the latest user info, which is sent on connect.
 */
public class MessageServiceConnector implements MessageConnector {
    private final Logger log = new Logger(getClass().getName());
    private Context context;
    /**
     * Each method copies it into a local first, so the null check and the call use the same
     * reference even if a disconnect clears it in between.
     */
    volatile IPCMessageNotification remote;
    MessageEventListener listener;
    /**
     * Only the newest packet is kept: a second call before binding replaces the first.
     */
    private IPCUserMessageInfo pendingInfo;
    String pcid;

    private final IPCMessageNotificationCallbackStub callback = new IPCMessageNotificationCallbackStub() {
        @Override
        public void onNotify(int event, String title, String message) {
            // With no listener set, events are dropped, not queued.
            if (listener != null) {
                listener.onMessage(event, title, message);
            }
        }

        @Override
        public void onNotifyUpdate(int event, String title, String message) {
            if (listener != null) {
                listener.onMessageUpdated(event, title, message);
            }
        }

        @Override
        public void onStatus(int status) {
            if (listener != null) {
                listener.onMessageCount(status);
            }
        }

        @Override
        public void onComplete() {
            if (listener != null) {
                listener.onLogout();
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IPCMessageNotification service = IPCMessageNotificationStub.asInterface(binder);
            if (service == null) {
                return;
            }
            try {
                // The callback is registered before remote is published, so every send through
                // remote happens with event delivery already set up. If registration throws,
                // remote stays null and later packets keep being queued.
                service.registerCallback(callback);
                remote = service;
                // Runs before the pending packet is sent, so the listener hears the session id
                // first.
                updatePcid(service.getSessionId());
                if (pendingInfo != null) {
                    service.sendMessage(pendingInfo);
                    pendingInfo = null;
                }
            } catch (RemoteException e) {
                log.error("bind social service " + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later login packets queue again until the next connect.
            remote = null;
        }
    };

    private final BroadcastReceiver pcidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePcid(intent.getStringExtra("ID"));
        }
    };

    final void updatePcid(String newPcid) {
        if (newPcid == null) {
            return;
        }
        // equal tells the listener whether the id is unchanged, and the listener is called either
        // way. Example: the first id after start is compared with null, so equal is false; the
        // same id again gives true.
        boolean equal = newPcid.equals(pcid);
        pcid = newPcid;
        if (listener != null) {
            listener.onUserChanged(equal, pcid);
        }
    }

    @Override
    public void sendMessageInfo(IPCUserMessageInfo info) {
        IPCMessageNotification service = remote;
        if (service == null) {
            pendingInfo = info;
            return;
        }
        try {
            service.sendMessage(info);
        } catch (RemoteException e) {
            log.error("sendMessage " + e);
        }
    }

    @Override
    public void sendStateInfo(IPCUserMessageStateInfo info) {
        IPCMessageNotification service = remote;
        // Not queued: state sent while unbound is lost.
        if (service == null) {
            return;
        }
        try {
            service.updateMessageState(info);
        } catch (RemoteException e) {
            log.error("updateMessageState " + e);
        }
    }

    @Override
    public void logout() {
        // Cleared first, so a login queued before binding is not sent once the bind completes.
        pendingInfo = null;
        IPCMessageNotification service = remote;
        if (service == null) {
            return;
        }
        try {
            // start() clears the push process's user: that is its logout.
            service.start();
        } catch (RemoteException e) {
            log.error("logout " + e);
        }
    }

    @Override
    public void setEventListener(MessageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyBackground() {
        IPCMessageNotification service = remote;
        if (service == null) {
            return;
        }
        // Cleared before the call, so no other method uses the connection until the next connect;
        // the binding itself is not released.
        remote = null;
        try {
            service.reset();
        } catch (Exception e) {
            // The push process is gone once reset returns or fails.
        }
    }

    @Override
    public int getUnreadCount() {
        IPCMessageNotification service = remote;
        if (service == null) {
            // Unbound and failed calls both give 0.
            return 0;
        }
        try {
            return service.getStatus();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onCreate() {
        if (context == null) {
            return;
        }
        // The receiver for PushServer.ACTION_PCID is registered first; its ids go through
        // updatePcid like the bound service's.
        context.registerReceiver(pcidReceiver, new IntentFilter(PushServer.ACTION_PCID));
        Intent intent = new Intent(context, SocialService.class);
        // Started as well as bound, so the service keeps running after unbindService.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestory() {
        if (context == null) {
            return;
        }
        try {
            context.unregisterReceiver(pcidReceiver);
            context.unbindService(connection);
        } catch (Exception e) {
            log.error("unbind " + e);
        }
        // Cleared even if unregistering or unbinding throws.
        remote = null;
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
