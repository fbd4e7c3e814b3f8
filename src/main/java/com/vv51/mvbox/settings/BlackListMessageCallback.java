/*
 * Central switch for the blacklist screen: each message either starts a network request or is
 * forwarded to a view through the dispatcher. Fetches and block or unblock requests go out with
 * BlackListNetCallback as their listener. Their results come back here as 102, 103 or 108 and are
 * relayed to the list page or to the loading view.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.NetRequest;

import net.m618070.k70e43.R;

class BlackListMessageCallback implements Handler.Callback {
    final BlackListHandler handler;

    BlackListMessageCallback(BlackListHandler blackListHandler) {
        this.handler = blackListHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a dispatcher nothing can be forwarded, so returning false hands the message back
        // to the Handler unprocessed.
        if (handler.dispatcher == null) return false;
        switch (msg.what) {
            case 100:
                if (handler.loginUser != null ) {
                    NetRequest request = new NetRequest(true, true, handler.activity);
                    request.get(handler.fetchBlackList(), handler.netCallback);
                }
                break;
            case 104:
                SpaceUser victim = (SpaceUser) msg.obj;
                String unblockRequest = handler.buildRelationRequest(victim);

                // Skips a null URL (relation neither -1 nor 0) and any URL already in
                // pendingRequests, so a double tap sends only one request.
                if (unblockRequest != null && handler.pendingRequests.get(unblockRequest) == null) {
                    handler.pendingRequests.put(unblockRequest, victim);

                    NetRequest request = new NetRequest(true, true, handler.activity);
                    request.get(unblockRequest, handler.netCallback);
                }
                break;
            case 2:
                handler.activity.finish();
                break;
            case 105:
                // Sends command 102 to the loading view, then sends message 100 to start a fresh
                // fetch.
                handler.dispatcher.dispatchCommand(R.layout.loading_progressbar, 102);
                handler.sendEmptyMessage(100);
                break;
            case 108:
                // Command 100 goes to the loading view and command 108 to the list page. The list
                // page shows the network-failure view only when it has no rows.
                msg.what = 100;
                msg.arg1 = R.layout.loading_progressbar;
                handler.dispatcher.dispatchCommand(msg.arg1, msg.what);

                msg.what = 108;
                handler.dispatcher.dispatchCommand(R.layout.activity_blacklist_setting, msg.what);
                break;
            case 102:
                // The reply body stays in obj. The same Message is retagged as 101 for the list
                // page, which parses it, and is then reused for command 100 to the loading view.
                msg.what = 101;
                msg.arg1 = R.layout.activity_blacklist_setting;
                handler.dispatcher.dispatchMessage(msg);

                msg.what = 100;
                msg.arg1 = R.layout.loading_progressbar;
                handler.dispatcher.dispatchCommand(msg.arg1, msg.what);
                break;
            case 103:
                handler.dispatcher.dispatchCommand(R.layout.activity_blacklist_setting, msg.what);
                break;
            case 3:
                // Message 3 carries the screen title; arg1 retargets it at the header layout.
                msg.arg1 = R.layout.item_head_nav;
                handler.dispatcher.dispatchMessage(msg);
                break;
        }
        return true;
    }
}
