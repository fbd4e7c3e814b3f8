/*
 * Handles a confirm/cancel dialog tied to a fixed index. Both buttons dismiss and clear the
 * fragment's currentDialog. Confirm then posts 2068 with the index, the same code
 * ActivityCloseCallback sends with a selected mode; pageState is left untouched.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class RecordDialogCallback implements DialogActionCallback
{
    final RecordMvFragment owner;
    final int index;

    RecordDialogCallback(RecordMvFragment owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }


    @Override
    public void onConfirm(DialogActivity activity)
    {
        if (owner.currentDialog != null)
        {
            owner.currentDialog.dismiss();
        }

        owner.currentDialog = null;
        owner.postMessage(2068,Integer.valueOf(index));
    }

    @Override
    public void onCancel(DialogActivity activity)
    {
        if (owner.currentDialog != null)
        {
            owner.currentDialog.dismiss();
        }

        owner.currentDialog = null;
    }
}
