/*
 * Handles the two buttons of the delete-share confirmation dialog. Cancel only closes the dialog.
 * Confirm asks the shares fragment to delete the share at the stored row position, then closes the
 * dialog. The position is captured at long-press time and is not checked again against the list
 * when confirm runs.
 */
package com.vv51.mvbox.my.myspace;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteConfirmListener
    implements DialogActionCallback
{

    final ShareLongClickListener owner;
    final int position;

    DeleteConfirmListener(ShareLongClickListener sharelongclicklistener, int i)
    {
        owner = sharelongclicklistener;
        position = i;
    }

    @Override
    public void onCancel(DialogActivity dialogactivity)
    {
        dialogactivity.finish();
    }

    @Override
    public void onConfirm(DialogActivity dialogactivity)
    {
        // list positions are shifted by one row against the share list
        owner.fragment.deleteShareOnServer(position - 1);
        dialogactivity.finish();
    }
}
