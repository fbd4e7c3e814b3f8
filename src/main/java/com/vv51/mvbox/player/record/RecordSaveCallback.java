/*
 * Receives the choice from the top-right menu opened by showShareDialog. Every option first sets
 * the fragment's saveDialog reference to null; singing skill and feedback then open their own
 * dialogs.
 */
package com.vv51.mvbox.player.record;

class RecordSaveCallback implements RecordFeedbackCallback {
    final RecordSaveFragment owner;

    RecordSaveCallback(RecordSaveFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSingingSkillSelected() {
        owner.saveDialog = null;
        owner.showIntoSingingDialog();
    }

    @Override
    public void onFeedbackSelected() {
        owner.saveDialog = null;
        owner.showRecordFeedbackDialog();
    }

    @Override
    public void onCancelSelected() {
        owner.saveDialog = null;
    }
}
