/*
 * Reacts to social-service events for ChatSessionServiceImpl by writing its shared loggedIn and
 * pcid fields and driving its ipcService, handler and eventBus. onMessageCount sets loggedIn, and
 * that flag gates both message callbacks. Those callbacks act only after a successful login count,
 * and only for the signed-in user's VvNum.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.login.ReloginHelper;
import com.vv51.mvbox.socialservice.ResultCode;

class ServiceCallback implements MessageEventListener {
    final ChatSessionServiceImpl service;

    ServiceCallback(ChatSessionServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onLogout() {
        this.service.log.info("loginInvalid");
        ReloginHelper.showReloginDialog(this.service.context);
    }

    @Override
    public void onMessageCount(int result) {
        this.service.log.info(("loginComplete "+result));
        // Result codes are compared against ResultCode ordinals, so any code other than SUCCESS,
        // including an unknown one, marks the session as logged out.
        if (result == ResultCode.SUCCESS.ordinal()) {
            this.service.loggedIn = true;
            this.service.eventBus.dispatchEvent(EventType.eChatMessage, (EventData) null);
        } else {
            this.service.loggedIn = false;
        }
    }

    @Override
    public void onMessage(int result, String userId, String text) {
        if (!this.service.loggedIn) {
            this.service.log.debug("not login");
        } else {
            if (result == ResultCode.SUCCESS.ordinal()) {
                if (userId.equals(this.service.loginUser.getVvNum())) {
                    this.service.log.debug(("messageNotification "+text));
                    // Posts what code 0 with the raw text, which is the case MessageHandler
                    // processes, so parsing runs on the handler's thread rather than in this
                    // callback.
                    this.service.handler.sendMessage(this.service.handler.obtainMessage(0, text));
                }
            }
        }
    }

    @Override
    public void onUserChanged(boolean equal, String pcid) {
        this.service.log.info(("updatePCID pcid --> "+pcid));
        // The pcid is stored on every call, but a pending login is cancelled only when equal is
        // true.
        this.service.pcid = pcid;
        if (equal) {
            this.service.loginManager.cancelLogin();
        }
    }

    @Override
    public void onMessageUpdated(int result, String userId, String text) {
        if (!this.service.loggedIn) {
            this.service.log.debug("not login");
        } else {
            if (result == ResultCode.SUCCESS.ordinal()) {
                if (userId.equals(this.service.loginUser.getVvNum())) {
                    this.service.log.debug(("dynamicNotification "+userId));
                    // Sync is resumed before the text is parsed and stopped again before
                    // reconnecting; eSocialMessage is fired after that.
                    this.service.ipcService.resume();
                    this.service.ipcService.parseResultText(text);
                    this.service.ipcService.stopSync();
                    this.service.ipcService.reconnect();
                    this.service.eventBus.dispatchEvent(EventType.eSocialMessage, (EventData) null);
                    this.service.log.info(("fireEvent "+EventType.eSocialMessage));
                }
            }
        }
    }
}
