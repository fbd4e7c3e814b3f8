/*
 * Runnable that initializes the native renderer with the tools' preview and camera sizes, filter
 * type and the constructor's flag, then releases the EGL state of the static renderer if one is
 * set.
 */
package com.vv51.mvbox.videorecorder;

class InitRendererTask implements Runnable {
    final VideoRecordTools recordTools;
    final boolean renderFlag;
    InitRendererTask (VideoRecordTools recordTools, boolean renderFlag) {
        this.recordTools = recordTools;
        this.renderFlag = renderFlag;
    }

    @Override
    public void run() {
        VideoRecordTools.nativeInitJniRenderer(recordTools.previewWidth, recordTools.previewHeight, recordTools.cameraWidth, recordTools.cameraHeight, recordTools.filterType, renderFlag);
        if (VideoRecordTools.renderer != null) {
            VideoRecordTools.renderer.releaseEgl();
        }
    }
}
