/*
 * Relays audio-save callbacks to RecordControllerImpl: progress and completion become handler
 * messages 8 and 7, and a save error becomes a posted record event. onSaveStart does nothing.
 */
package com.vv51.mvbox.media.record;

/**
 * 音频处理回调callback handler
 */
class RecordProcessCallbackHandler implements RecordProcessCallback {
    final RecordControllerImpl recordController;

    RecordProcessCallbackHandler(RecordControllerImpl recordController) {
        this.recordController = recordController;
    }

    @Override
    public void onSaveStart() {
    }

    @Override
    public void onSaveProgress(int progress) {
        // Progress goes in arg1; arg2 is always 0.
        recordController.handler.sendMessage(recordController.handler.obtainMessage(
                8, progress, 0));
    }

    @Override
    public void onSaveComplete(String audioOutPath) {
        recordController.logger.info("RecordProcessCallback : onSaveComplete");
        // The output path travels as the message object, with both ints set to zero.
        recordController.handler.sendMessage(recordController.handler.obtainMessage(
                7, 0, 0, audioOutPath));
    }

    @Override
    public void onSaveError(int ret) {
        recordController.postRecordEvent(50331652);
    }

}
