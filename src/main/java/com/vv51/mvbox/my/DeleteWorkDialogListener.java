/*
 * Answers the delete-confirmation dialog for one list row. On confirm it reads the work id at the
 * saved position in worksIdList and asks the activity to delete that work on the server. Both
 * confirm and cancel close the dialog.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteWorkDialogListener
implements DialogActionCallback {

    final WorkLongClickListener owner;
    final int position;

    DeleteWorkDialogListener(WorkLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        owner.activity.deleteWorksOnServer((String) owner.activity.worksIdList.get(position), position);
        dialog.finish();
    }

    @Override
    public void onCancel(DialogActivity dialog) {
        dialog.finish();
    }
}
