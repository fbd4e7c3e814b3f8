/*
 * Handles both outcomes of the feedback activity for the record fragment. Either way it finishes
 * the activity, sets owner.pageState and, if resumeAfterClose was given, sends command 2020.
 * Cancel leaves pageState 3, while submit first posts the text under 2058 and leaves pageState 2.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * Feedback result handler; both outcomes close the feedback activity and optionally resume with
 * command 2020.
 */
class RecordAudioFeedbackListener implements FeedbackResultListener {

    final RecordFragment owner;
    /**
     * Fixed at construction, this decides for both callbacks whether 2020 is sent after the
     * activity closes.
     */
    final boolean resumeAfterClose;

    RecordAudioFeedbackListener(RecordFragment owner, boolean resumeAfterClose) {
        this.owner = owner;
        this.resumeAfterClose = resumeAfterClose;
    }

    @Override
    public void onCancel(BaseFragmentActivity baseFragmentActivity) {
        baseFragmentActivity.finish();
        owner.pageState = 3;
        if (resumeAfterClose) {
            owner.sendCommand(2020);
        }
    }

    @Override
    public void onSubmit(BaseFragmentActivity baseFragmentActivity, String text) {
        // The text is posted before finishing so the submission is queued even though the activity
        // closes.
        owner.postMessage(2058, text);
        baseFragmentActivity.finish();
        owner.pageState = 2;
        if (resumeAfterClose) {
            owner.sendCommand(2020);
        }
    }
}
