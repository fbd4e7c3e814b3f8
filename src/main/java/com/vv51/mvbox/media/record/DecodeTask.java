/*
 * Decodes the current online song to PCM files on a background thread: first the accompaniment
 * track to the music path, then any original vocal track to the voice path. The controller learns
 * of each result through MSG_DECODED on its handler (arg1 0 for accompaniment, 1 for vocals) or
 * through EVENT_RECORD_ERROR_DECODE. The controller's decodeThread field marks the run that owns
 * decoding, and results are reported only while it still names this thread.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.util.VocalTrackSwitcher;

class DecodeTask implements Runnable {
    final RecordControllerImpl manager;

    DecodeTask(RecordControllerImpl recordController) {
        manager = recordController;
    }

    @Override
    public void run() {
        // Ownership is claimed before any work, so a later change of decodeThread marks this run
        // as stale and mutes its reports.
        manager.decodeThread = Thread.currentThread();

        // Without song data nothing is decoded and no message or event is sent.
        if (manager.launchParams == null || manager.launchParams.getOnlineSong() == null) {
            return;
        }
        int vocalId = manager.launchParams.getOnlineSong().getVocalId();

        String inputAccPath = manager.launchParams.getOnlineSong().getFilePath() + manager.launchParams.getOnlineSong().getFileName();

        // 获取输出文件路径
        String outMusicPath = RecordPathManager.getInstance(manager.serviceLocator).getMusicPath();
        String outVoicePath = RecordPathManager.getInstance(manager.serviceLocator).getVoicePath();

        int musicTrack = VocalTrackSwitcher.getInstance().switchTrack(vocalId, false);
        if (musicTrack == -1) {
            musicTrack = 1;
        }

        //解码伴奏
        int result = manager.recordProcess.decode(inputAccPath, outMusicPath, musicTrack);
        // 避免在之前已经停止的情况下仍然设置缓冲完毕
        if (Thread.currentThread() == manager.decodeThread) {
            if (result < 0) {
                manager.logger.error("decode acc fail.   return " + result);
                manager.postRecordEvent(RecordControllerImpl.EVENT_RECORD_ERROR_DECODE);
            } else {
                // 返回已经缓冲完毕的回调
                manager.handler.sendMessage(manager.handler.obtainMessage(RecordControllerImpl.MSG_DECODED, 0, 0));

                // 如果有人声则解人声
                int takeTrack = VocalTrackSwitcher.getInstance().switchTrack(vocalId, true);
                if (takeTrack == -1) {
                    manager.logger.info("do not have origTrack");

                } else {
                    //解码人声
                    result = manager.recordProcess.decode(inputAccPath, outVoicePath, takeTrack);
                    if (Thread.currentThread() == manager.decodeThread) {
                        // A failed vocal decode posts the error event and still sends MSG_DECODED
                        // with arg1 1.
                        if (result < 0) {
                            manager.postRecordEvent(RecordControllerImpl.EVENT_RECORD_ERROR_DECODE);
                        }
                        // 返回音轨缓冲完毕的回调
                        manager.handler.sendMessage(manager.handler.obtainMessage(RecordControllerImpl.MSG_DECODED, 1, 0));
                    }
                }
            }
        }
    }
}
