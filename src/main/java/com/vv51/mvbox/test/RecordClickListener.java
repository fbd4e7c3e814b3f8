/*
 * Maps each record test button, by view id, to one call on the activity's recorder. The buttons
 * prepare, start and complete a recording, save it, switch track, and prepare, start or
 * pause/resume the tone. Unknown ids do nothing. The listener enforces no order, so the recorder
 * receives calls in whatever order the user presses the buttons.
 */
package com.vv51.mvbox.test;

import android.view.View;

import net.m618070.k70e43.R;

class RecordClickListener implements View.OnClickListener {
    final TestRecordActivity activity;

    RecordClickListener(TestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                activity.recorder.save();
                break;
            case R.id.btn_prepare_record:
                activity.recorder.prepareRecord();
                break;
            case R.id.btn_start_record:
                activity.recorder.startRecord();
                break;
            case R.id.btn_complete_record:
                activity.recorder.completeRecord();
                break;
            case R.id.btn_select_track:
                // Toggles the mode between 1 and 2 and then applies it; any other stored value,
                // such as 0, becomes 1.
                activity.recordMode = activity.recordMode == 1 ? 2 : 1;
                activity.recorder.selectTrack(activity.recordMode);
                break;
            case R.id.btn_prepare_tone:
                activity.recorder.prepareTone();
                break;
            case R.id.btn_start_tone:
                activity.recorder.startTone();
                break;
            case R.id.btn_tone_pause_resume:
                activity.recorder.toggleTonePause();
                break;

            default:
                break;
        }
    }
}
