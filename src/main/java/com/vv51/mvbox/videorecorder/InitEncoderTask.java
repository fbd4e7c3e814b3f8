/*
 * Runnable that passes video size, frame rate and output path from the tools to the static native
 * encoder init, reading them only when it runs.
 */
package com.vv51.mvbox.videorecorder;

class InitEncoderTask implements Runnable {
    final VideoRecordTools recordTools;

    InitEncoderTask(VideoRecordTools tools) {
        recordTools = tools;
    }

    @Override
    public void run() {
        VideoRecordTools.nativdeInitEncoder(recordTools.videoWidth, recordTools.videoHeight, recordTools.videoFps, recordTools.outputPath);
    }
}
