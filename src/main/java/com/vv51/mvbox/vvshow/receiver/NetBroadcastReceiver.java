/*
 * Listens for proxy and connectivity broadcasts and forwards each connectivity change to
 * ShowMaster as the current network type. register must run first: it stores the context, looks up
 * ShowMaster from the application's service container and registers this receiver for both
 * actions. Proxy changes are only logged.
 */
package com.vv51.mvbox.vvshow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

/**
 * 网络变换监听
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private static final Logger logger = Logger.getLogger(NetBroadcastReceiver.class);
    private Context context;

    private ShowMaster networkManager;

    public void register(Context context) {
        this.context = context;
        // Looked up once here, so onReceive uses the instance present at registration.
        networkManager = VVApplication.from(this.context).getServiceContainer().getService(ShowMaster.class);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PROXY_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("On " + intent.getAction());
        if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {

        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (NetInformation.NetType.NET_TYPE_WIFI == NetInformation.getNetType(context)) {

            }
            // networkManager is null if the container had no ShowMaster, and then the change is
            // only logged.
            if (networkManager != null) {
                networkManager.onNetTypeChanged(NetInformation.getNetType(context));
            }
        }
    }

}
