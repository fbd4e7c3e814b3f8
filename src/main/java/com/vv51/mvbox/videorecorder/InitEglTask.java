/*
 * Runnable that hands the tools' video and camera sizes to the static native EGL init, reading the
 * fields at run time, not at construction.
 */
package com.vv51.mvbox.videorecorder;

class InitEglTask implements Runnable {
    final VideoRecordTools recordTools;

    InitEglTask(VideoRecordTools tools) {
        recordTools = tools;
    }

    @Override
    public void run() {
        VideoRecordTools.nativdeInitEGL(recordTools.videoWidth, recordTools.videoHeight, recordTools.cameraWidth, recordTools.cameraHeight);
    }
}
