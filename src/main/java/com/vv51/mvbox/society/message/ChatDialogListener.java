/*
 * Dialog callback for the message page: confirm posts empty message 1005 to the presenter and then
 * closes the dialog, while cancel only closes it.
 */
package com.vv51.mvbox.society.message;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

/**
 * Confirming the delete dialog runs the action stored by message 1017; both buttons close it.
 */
class ChatDialogListener implements DialogActionCallback {
    final SocietyMessagePresenter owner;

    ChatDialogListener(SocietyMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(DialogActivity activity) {
        // Nothing is attached to 1005; the presenter decides what it does.
        this.owner.sendEmptyMessage(1005);
        activity.finish();
    }

    @Override
    public void onCancel(DialogActivity activity) {
        activity.finish();
    }
}
