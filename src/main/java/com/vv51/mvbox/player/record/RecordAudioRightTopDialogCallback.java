/*
 * Handles each top-right menu outcome by dropping the owner's rightTopDialog reference. It sets
 * pageState before opening the singing-skill or feedback dialog, and cancel only sets the state.
 */
package com.vv51.mvbox.player.record;

/**
 * Results of the top-right menu. All of them clear rightTopDialog; the two choices set pageState 2
 * and cancel sets 3.
 */
class RecordAudioRightTopDialogCallback implements RecordFeedbackCallback {
    final RecordFragment owner;

    RecordAudioRightTopDialogCallback(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSingingSkillSelected() {
        owner.rightTopDialog = null;
        owner.pageState = 2;
        owner.showConfirmSingingDialog();
    }

    @Override
    public void onFeedbackSelected() {
        owner.rightTopDialog = null;
        owner.pageState = 2;
        owner.showFeedbackDialog();
    }

    @Override
    public void onCancelSelected() {
        owner.rightTopDialog = null;
        owner.pageState = 3;
    }
}
