/*
 * Delivers recorder events to the tools' listener on the looper given at construction, so
 * callbacks run on that looper's thread. The listener is read for each message, so it can be set
 * or swapped later, and while it is null messages are dropped. Codes 0 to 6 map in order to start,
 * frame, timestamp, pause, status, stop and error; frame, status and error pass arg1, and other
 * codes are ignored.
 */
package com.vv51.mvbox.videorecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecordEventHandler extends Handler {
    final private VideoRecordTools recordTools;

    RecordEventHandler(VideoRecordTools tools, Looper looper) {
        super(looper);
        recordTools = tools;
    }

    @Override
    public void handleMessage(Message msg) {
        if (recordTools.listener == null) return;

        switch (msg.what) {
            case 0:
                recordTools.listener.onStart();
                break;
            case 1:
                recordTools.listener.onFrame(msg.arg1);
                break;
            case 2:
                // obj must be a Long or null; a null timestamp is skipped, and any other type
                // throws ClassCastException.
                Long timestamp = (Long)msg.obj;
                if (timestamp != null) {
                    recordTools.listener.onTimestamp(timestamp);
                }
                break;
            case 3:
                recordTools.listener.onPause();
                break;
            case 4:
                recordTools.listener.onStatus(msg.arg1);
                break;
            case 5:
                recordTools.listener.onStop();
                break;
            case 6:
                recordTools.listener.onError(msg.arg1);
                break;
            default:break;
        }
    }
};
