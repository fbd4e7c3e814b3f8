/*
 * Routes results from the network store inside SocialServiceImpl. Login invalidation tears the
 * session down. A failure goes to addMessage(30, type), a success without payload refreshes the
 * store directly, and a success with payload is posted to the service handler for
 * NetworkMessageCallback to parse. The id bounds come from the message processor.
 */
package com.vv51.mvbox.socialservice.core;

import android.os.Message;

import com.vv51.mvbox.socialservice.ResultCode;
import com.vv51.mvbox.socialservice.SocialEventType;

class ServiceCallbackImpl implements MessageNotifier {
    final SocialServiceImpl owner;

    ServiceCallbackImpl(SocialServiceImpl service) {
        this.owner = service;
    }

    @Override
    public long getFirstId() {
        return this.owner.messageManager.getLatestId();
    }

    @Override
    public void onNotify(SocialEventType type, ResultCode resultCode, String user, String payload) {
        this.owner.logger.debug("onRecv");
        int ordinal = type.ordinal();
        SocialStore socialStore = this.owner.networkManager;
        if (type == SocialEventType.LOGIN_INVALID) {
            // Order: the callback hears of invalidation first, then the store is reset, the
            // auto-login client closes (erasing the saved user), and finally the subprocess is
            // updated.
            this.owner.stateCallback.onLoginInvalid();
            this.owner.networkManager.reset();
            this.owner.autoLoginService.close();
            this.owner.messageManager.updateSubprocess();
        } else {
            this.owner.logger.info("onRecv " + type + " error " + resultCode);
            if (resultCode != ResultCode.SUCCESS) {
                socialStore.addMessage(30, type);
            } else if (payload == null) {
                socialStore.setData(type);
            } else {
                // what carries the type's ordinal, which NetworkMessageCallback maps back to the
                // SocialEventType.
                Message message = this.owner.handler.obtainMessage();
                message.what = ordinal;
                message.obj = payload;
                this.owner.handler.sendMessage(message);
            }
        }

    }

    @Override
    public long getLastId() {
        return this.owner.messageManager.getOldestId();
    }
}
