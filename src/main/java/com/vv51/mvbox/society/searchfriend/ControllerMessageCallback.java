/*
 * Runs the SearchFriendController's messages. Code 1003 starts a GET for the URL in msg.obj and
 * remembers the caller's arg1 under that URL, and SearchResponseListener answers with 1004 or
 * 1006. Those codes, plus 3 and 100, are passed on to the controller's dispatcher. Code 2 drops
 * the handler and closes the activity.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.net.NetRequest;

import net.m618070.k70e43.R;

class ControllerMessageCallback implements Handler.Callback {
    final SearchFriendController controller;

    ControllerMessageCallback(SearchFriendController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        controller.logger.info("handleMessage");
        switch (msg.what) {
            case 1005:
                controller.logger.info("handleMessage click item");
                break;
            case 2:
                controller.logger.info("haneleMessage back");
                controller.handler = null;
                controller.activity.finish();
                break;
            case 3:
                controller.logger.info("handleMessage set head title");
                // The head-title message is rewritten to target the item_head_nav layout before it
                // is dispatched.
                msg.arg1 = R.layout.item_head_nav;
                controller.dispatcher.dispatchMessage(msg);
                break;
            case 1003:
                controller.logger.info("handleMessage obtain view data");
                String url = (String) msg.obj;
                NetRequest request = new NetRequest(true, true, controller.activity);
                request.get(url, controller.responseListener);
                // pendingRequests maps the URL to arg1 so SearchResponseListener can put arg1 back
                // on the 1004 reply. A second request for the same URL overwrites the earlier
                // arg1.
                controller.pendingRequests.put(url, msg.arg1);
                break;
            case 100:
                controller.logger.info("handleMessage hide loadpage");
                controller.dispatcher.dispatchCommand(R.layout.activity_search_friend, 100);
                break;
            case 1004:
                controller.logger.info("handleMessage refresh videw");
                controller.dispatcher.dispatchMessage(msg);
                break;
            case 1006:
                controller.dispatcher.dispatchCommand(R.layout.activity_search_friend, 1006);
                break;
            default:
                break;
        }
        // Returning true for every code, handled or not, stops Handler from passing the message on
        // to its own handleMessage.
        return true;
    }

}
