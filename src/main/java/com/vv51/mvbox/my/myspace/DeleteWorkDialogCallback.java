/*
 * Reacts to the buttons of the delete-work dialog opened by WorkLongClickListener. Cancel only
 * closes the dialog. Confirm asks the fragment to delete the chosen work on the server, then
 * closes the dialog.
 */
package com.vv51.mvbox.my.myspace;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteWorkDialogCallback
    implements DialogActionCallback
{
    DeleteWorkDialogCallback(WorkLongClickListener worklongclicklistener, int i)
    {
        listener = worklongclicklistener;
        position = i;
    }

    @Override
    public void onCancel(DialogActivity dialogactivity)
    {
        dialogactivity.finish();
    }

    /**
     * A long press on row 3 of the list sends workIds entry 2, with index 2, before the dialog
     * closes.
     */
    @Override
    public void onConfirm(DialogActivity dialogactivity)
    {
        // The list header takes the first position
        listener.fragment.deleteWorkOnServer((String) listener.fragment.workIds.get(position - 1), position - 1);
        dialogactivity.finish();
    }

    final WorkLongClickListener listener;
    final int position;
}
