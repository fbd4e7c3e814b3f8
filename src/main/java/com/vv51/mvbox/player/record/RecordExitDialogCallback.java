/*
 * Handles the exit dialog. Confirm stops the flash blink, clears the preview views and sends
 * command 8012, then dismisses the dialog and sets pageState 2. Cancel only dismisses the dialog
 * and sets pageState 3.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordExitDialogCallback implements DialogActionCallback
{
    final RecordMvFragment owner;

    RecordExitDialogCallback(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onConfirm(DialogActivity activity)
    {
        owner.flashView.stopBlink();
        owner.clearPreviewViews();
        owner.sendCommand(8012);

        if (owner.currentDialog != null)
        {
            owner.currentDialog.dismiss();
        }

        // currentDialog is cleared either way, so no stale dialog reference remains.
        owner.currentDialog = null;
        owner.pageState = 2;
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
        if (owner.currentDialog != null)
        {
            owner.currentDialog.dismiss();
        }

        owner.currentDialog = null;
        owner.pageState = 3;
    }
}
