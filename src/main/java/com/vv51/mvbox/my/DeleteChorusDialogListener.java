/*
 * Handles the delete-chorus confirm dialog. Confirm requests deletion of the chosen song, and both
 * buttons close the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteChorusDialogListener implements DialogActionCallback {

    final ChorusItemLongClickListener listener;
    final int position;

    DeleteChorusDialogListener(ChorusItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        // The adapter position is shifted down by one to index songList. For example, position 3
        // deletes songList item 2, and that same index goes along for the result message.
        listener.activity.requestDeleteWork(listener.activity.songList.get(position - 1), position - 1);
        dialog.finish();
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        dialog.finish();
    }
}
