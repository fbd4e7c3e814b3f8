/*
 * Forwards each message whose what is 1 to TaskService.applySyncMessage on this handler's looper
 * thread; every other message is dropped.
 */
package com.vv51.mvbox.db;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    final TaskService service;

    TaskHandler(TaskService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.service.applySyncMessage(msg);
                return;
            default:
                return;
        }
    }
}
