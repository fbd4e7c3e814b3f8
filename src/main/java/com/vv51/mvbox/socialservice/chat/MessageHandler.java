/*
 * Handles messages posted to a Handler and acts only on what code 0, whose obj carries JSON text
 * with a msgList array. Each entry is parsed by the service's ipcService and stored through its
 * messageManager. Message state is then pushed, unread counts are cleared and an eChatMessage
 * event is fired.
 */
package com.vv51.mvbox.socialservice.chat;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.util.view.JsonResolver;

class MessageHandler implements Handler.Callback {
    final ChatSessionServiceImpl service;

    MessageHandler(ChatSessionServiceImpl service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                JSONArray list = JsonResolver.parseJsonArray((String)msg.obj, "msgList", false);

                // parse message
                this.service.ipcService.pause();
                for (int i = 0, n = list.size(); i < n; ++i) {
                    this.service.ipcService.parseResult(list.getJSONObject(i));


                    this.service.messageManager.insertChatMessageList(this.service.ipcService.getAccount(), this.service.ipcService.getContacts());

                    this.service.ipcService.startSync();
                    this.service.messageManager.updateStateInfo();
                }
                this.service.pushMessageState();
                this.service.ipcService.clearUnread();

                // fire event
                this.service.eventBus.dispatchEvent(EventType.eChatMessage, (EventData) null);
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage also
        // runs after this callback.
        return false;
    }
}
