/*
 * Loads recent chat messages from a given index and passes them to the service's listener when one
 * is set.
 */
package com.vv51.mvbox.socialservice.chat;

import com.vv51.mvbox.module.ChatMessage;

import java.util.List;

class MessageListLoader implements Runnable {
    final ChatSessionServiceImpl service;
    final int index;

    MessageListLoader(ChatSessionServiceImpl service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public void run() {
        List<ChatMessage> list;
        // Locking on the service serializes the load with other code locked on the same object;
        // the listener then runs outside the lock.
        synchronized (this.service) {
            list = this.service.messageManager.loadRecentMessages(this.index);
        }
        if (this.service.listener != null) {
            this.service.listener.onMessagesLoaded(list);
        }
    }
}
