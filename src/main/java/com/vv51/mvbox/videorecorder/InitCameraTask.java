/*
 * Runnable that passes the tools' camera width and height to the static native camera init, read
 * only when it runs.
 */
package com.vv51.mvbox.videorecorder;

class InitCameraTask implements Runnable {
    final VideoRecordTools recordTools;

    InitCameraTask(VideoRecordTools tools) {
        recordTools = tools;
    }

    @Override
    public void run() {
        VideoRecordTools.nativeInitCameraUtil(recordTools.cameraWidth, recordTools.cameraHeight);
    }
}
