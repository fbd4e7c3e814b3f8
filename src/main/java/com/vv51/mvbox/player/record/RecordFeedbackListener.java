/*
 * Relays the feedback activity's result to RecordAudioSaveFragment: submitted text goes out as
 * message 2058, and either outcome finishes the activity and then, if resumeAfterClose is set,
 * posts 2017 with the save layout id.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

class RecordFeedbackListener implements FeedbackResultListener {
    final RecordAudioSaveFragment owner;
    final boolean resumeAfterClose;

    RecordFeedbackListener(RecordAudioSaveFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onCancel(BaseFragmentActivity activity) {
        activity.finish();
        if (resumeAfterClose) {
            owner.postMessage(2017, R.layout.fragment_record_save_new);
        }
    }

    @Override
    public void onSubmit(BaseFragmentActivity activity, String feedback) {
        // The text is posted before the activity is finished.
        owner.postMessage(2058, feedback);
        activity.finish();
        if (resumeAfterClose) {
            owner.postMessage(2017, R.layout.fragment_record_save_new);
        }
    }
}
