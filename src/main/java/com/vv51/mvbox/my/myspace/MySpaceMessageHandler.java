/*
 * Runs the bottom-bar actions of the space page on the handler's thread. SpaceClickListener posts
 * 200 for talk, 201 for blacklist and 202 for follow, and each code maps to the matching
 * controller method. Any other code is ignored.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Handler;
import android.os.Message;

class MySpaceMessageHandler extends Handler {
    final PersonalSpacePage controller;

    MySpaceMessageHandler(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                controller.dealTalkClick();
                break;
            case 201:
                controller.dealBlackListClick();
                break;
            case 202:
                controller.dealFollowClick();
                break;
            default:
                break;
        }
    }
}
