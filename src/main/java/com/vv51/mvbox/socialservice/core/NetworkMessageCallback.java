/*
 * Parses payloads that ServiceCallbackImpl posts to the service handler, where msg.what holds a
 * SocialEventType ordinal and msg.obj holds the string. Each of the three supported types goes to
 * its own SocialMessageProcessor parser, and any other type is ignored. The parser's ResultCode
 * then decides how the network store is refreshed.
 */
package com.vv51.mvbox.socialservice.core;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;

class NetworkMessageCallback implements Handler.Callback {
    final SocialServiceImpl owner;

    NetworkMessageCallback(SocialServiceImpl service) {
        this.owner = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String payload = (String) msg.obj;
        SocialEventType et = SocialEventType.values()[msg.what];
        ResultCode result;
        switch (et) {
            case USER_DYNAMIC:
                result = this.owner.messageManager.handleNotification(payload);
                break;
            case USER_MESSAGE:
                result = this.owner.messageManager.processMessageList(payload);
                break;
            case OPERATION_MESSAGE:
                result = this.owner.messageManager.handleJsonMessage(payload);
                break;
            default:
                return false;
        }

        SocialStore socialStore = this.owner.networkManager;
        this.owner.logger.debug("handleMessage state " + result);
        if (result == ResultCode.NW_UPDATE_SUBPROC) {
            socialStore.setData(et);
        } else if (result == ResultCode.NW_UPDATE_MAINPROC) {
            if (et != SocialEventType.USER_MESSAGE) {
                socialStore.setData(et);
            } else {
                // Only a USER_MESSAGE that the parser marks for the main process is handed to
                // addMessage(60, et) instead of an immediate setData; every other outcome calls
                // setData.
                socialStore.addMessage(60, et);
            }
        } else {
            socialStore.setData(et);
        }

        return false;
    }
}
