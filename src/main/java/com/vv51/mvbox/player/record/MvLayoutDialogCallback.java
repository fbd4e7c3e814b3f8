/*
 * Handles the layout dialog's buttons. Both buttons dismiss and clear the fragment's
 * currentDialog. Confirm then sets pageState 2 and posts 2063 with the record_mv_layout id, while
 * cancel sets pageState 3.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class MvLayoutDialogCallback implements DialogActionCallback
{
    final RecordMvFragment owner;


    MvLayoutDialogCallback(RecordMvFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onConfirm(DialogActivity activity)
    {
        if (owner.currentDialog != null)
        {
            owner.currentDialog.dismiss();
        }

        // Cleared even when it is already null, so a later dialog check starts from no dialog.
        owner.currentDialog = null;
        owner.pageState = 2;
        owner.postMessage(2063,Integer.valueOf(R.layout.record_mv_layout));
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
