/*
 * Drives the upload progress poll. Message 0 refreshes each registered progress bar from the live
 * task held by the upload service. It then reposts itself every 500 ms while any bar is still
 * registered. UploadTaskAdapter.toggleTask sends the first message.
 */
package com.vv51.mvbox.adapter;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.DownloadTaskBase;

class TaskProgressCallback implements Handler.Callback {

    final UploadTaskAdapter adapter;

    TaskProgressCallback(UploadTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // While paused the message is consumed without being rescheduled, so the polling loop
        // stops.
        if (adapter.paused) {
            return true;
        }

        switch (msg.what) {
            case 0:
                for (int i = 0; i < adapter.progressBars.size(); i++) {
                    final int j = adapter.progressBars.keyAt(i);
                    // Bar keys are list indices; keys left over after the list shrinks are
                    // skipped.
                    if (j < 0 || j >= adapter.tasks.size())
                        continue;

                    // 从系统数据中更新任务状态
                    final DownloadTaskBase pair = adapter.tasks.get(j);
                    final DownloadTaskBase liveTask = adapter.uploadService.getTask(pair.getSongName());
                    if (liveTask != null) {
                        adapter.tasks.set(j, liveTask.getUploadTask());
                        UploadTaskAdapter.log.info("QUERY taskViewControl");
                        adapter.updateProgress(liveTask.getUploadTask(), adapter.progressBars.get(j));
                    }
                }
                // Dropping queued 0 messages first keeps only one poll pending, even if toggleTask
                // also posted one.
                adapter.handler.removeMessages(0);
                if (adapter.progressBars.size() > 0) {
                    adapter.handler.sendEmptyMessageDelayed(0, 500);
                }
                break;
            default:
                break;
        }

        return false;
    }
}
