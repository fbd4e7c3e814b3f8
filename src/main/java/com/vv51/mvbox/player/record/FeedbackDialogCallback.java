/*
 * Handles the feedback input result for RecordSaveFragment. Both outcomes close the input activity
 * and, when reopenSave is set, post 2017 to pair with the 2017 that showRecordFeedbackDialog
 * posted before opening it.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

import net.m618070.k70e43.R;

class FeedbackDialogCallback implements FeedbackResultListener {
    final RecordSaveFragment owner;
    final boolean reopenSave;

    FeedbackDialogCallback(RecordSaveFragment fragment, boolean reopenSave) {
        owner = fragment;
        this.reopenSave = reopenSave;
    }

    @Override
    public void onCancel(BaseFragmentActivity baseFragmentActivity) {
        baseFragmentActivity.finish();
        if (reopenSave) {
            owner.postMessage(2017, R.layout.record_mv_save_layout);
        }
    }

    @Override
    public void onSubmit(BaseFragmentActivity baseFragmentActivity, String feedbackText) {
        // Submit posts the entered text as message 2058 before finishing; onCancel only finishes.
        owner.postMessage(2058, feedbackText);
        baseFragmentActivity.finish();
        if (reopenSave) {
            owner.postMessage(2017, R.layout.record_mv_save_layout);
        }
    }
}
