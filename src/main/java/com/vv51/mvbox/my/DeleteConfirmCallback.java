/*
 * Dialog listener for the delete prompt that ShareLongClickListener builds. Confirming asks the
 * activity to delete the item at the position captured when the row was long-pressed. Either
 * choice closes the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteConfirmCallback implements DialogActionCallback {
    final ShareLongClickListener listener;
    final int position;

    DeleteConfirmCallback(ShareLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        listener.activity.deleteItem(position);
        dialog.finish();
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        dialog.finish();
    }
}
