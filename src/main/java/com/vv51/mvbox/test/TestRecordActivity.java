/*
 * Test screen for step-by-step recording: onCreate builds a RecordControllerImpl that reports to
 * RecordCallback, creates an audio record in default mode from the launching intent, and sends
 * eight buttons to one shared RecordClickListener. The recorder is built before any listener is
 * attached, so a click always finds it set, and it is released in onDestroy before the base class
 * tears down.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.record.RecordControllerImpl;
import com.vv51.mvbox.media.record.RecordMode;
import com.vv51.mvbox.media.record.RecordSource;

import net.m618070.k70e43.R;

/**
 * Drives the recorder step by step from buttons; the song comes in the "lanuch_recorder" bundle
 * from PlayerLauncher.launchTestRecord.
 */
public class TestRecordActivity extends BaseFragmentActivity {

    /**
     * Package-visible, as are the text views, for the listener and callback classes of this
     * package.
     */
    RecordControllerImpl recorder;

    int recordMode = 1;

    TextView totalTimeText;

    TextView currentTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_record);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);

        recorder = new RecordControllerImpl(new RecordCallback(this), this, getVVApplication().getServiceContainer());
        recorder.createRecord(getIntent(), RecordMode.DEFAULT, RecordSource.AUDIO);

        RecordClickListener listener = new RecordClickListener(this);
        int[] ids = {R.id.btn_save, R.id.btn_prepare_record, R.id.btn_start_record, R.id.btn_complete_record,
                R.id.btn_select_track, R.id.btn_prepare_tone, R.id.btn_start_tone, R.id.btn_tone_pause_resume};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        recorder.releaseRecord();
        super.onDestroy();
    }
}
