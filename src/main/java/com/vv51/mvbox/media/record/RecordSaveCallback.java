/*
 * Translates MediaTools listener events into save events for a RecordProcess. onStart means start,
 * onSeekTo carries percent progress with 100 meaning done, and onVolumeChanged carries an error
 * code. Each error starts a fresh save until the shared retry count passes 2.
 */
package com.vv51.mvbox.media.record;

import android.widget.Toast;

import com.vv51.mvbox.PlayerControlListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Recording save callback handler.
 */
class RecordSaveCallback implements PlayerControlListener {
    final RecordProcess process;

    RecordSaveCallback(RecordProcess process) {
        this.process = process;
    }

    @Override
    public void onStart() {
        if (process.callback != null) {
            process.callback.onSaveStart();
        }
    }

    @Override
    public void onSeekTo(int percentage) {
        if (process.callback != null) {
            process.callback.onSaveProgress(percentage);

            // save complete
            if (100 == percentage) {
                // At 100 percent the record files are deleted through RecordPathManager before the
                // saved path is reported.
                RecordPathManager.getInstance(process.serviceLocator).deleteRecordFiles();
                process.callback.onSaveComplete(process.savedPath);
            }
        }
    }

    @Override
    public void onVolumeChanged(int what) {
        process.logger.info("save error, error code = " + what);

        // Counts 0, 1 and 2 each lead to a retry, so the fourth error is the first one passed up;
        // the count is raised only after save returns.
        if (RecordProcess.saveRetryCount <= 2) {
            ToastUtils.showToast(process.context, process.context.getString(R.string.record_save_error), Toast.LENGTH_SHORT);

            process.logger.info("save error, retry : " + RecordProcess.saveRetryCount);
            process.save();
            RecordProcess.saveRetryCount++;
        } else {
            process.logger.info("save error, retry also fail, notify up");
            if (process.callback == null) {
                process.logger.info("save error, callback is null, notify up fail, return");
            } else {
                process.callback.onSaveError(what);
            }
        }
    }
}
