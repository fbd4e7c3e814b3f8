/*
 * Routes the tip dialog's three choices: each first clears owner.tipDialog, then singing skill
 * opens the singing-page dialog, feedback opens the feedback dialog, and cancel stops there.
 */
package com.vv51.mvbox.player.record;

class RecordTipDialogCallback implements RecordFeedbackCallback {
    final RecordAudioSaveFragment owner;

    RecordTipDialogCallback(RecordAudioSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSingingSkillSelected() {
        owner.tipDialog = null;
        owner.showSingingPageDialog();
    }

    @Override
    public void onFeedbackSelected() {
        owner.tipDialog = null;
        owner.showFeedbackDialog();
    }

    @Override
    public void onCancelSelected() {
        owner.tipDialog = null;
    }
}
