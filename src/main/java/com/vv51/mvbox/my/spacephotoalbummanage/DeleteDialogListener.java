/*
 * Handles the delete confirmation dialog. Confirm sends message 5 with the selected ids and leaves
 * AlbumManagePage.deleting set until the result arrives. Cancel closes the dialog and clears the
 * flag, so a new dialog can open.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class DeleteDialogListener implements DialogActionCallback {
    final AlbumManagePage page;

    DeleteDialogListener(AlbumManagePage page) {
        this.page = page;
    }

    @Override
    public void onConfirm(DialogActivity dialogActivity) {
        // request deletion of the selected photos
        page.postMessage(5, page.selectionModel.getSelectedIds());
        if (page.deleteDialog != null) {
            page.deleteDialog.dismiss();
        }
        // The reference is cleared so the page does not keep a closed dialog.
        page.deleteDialog = null;
    }

    @Override
    public void onCancel(DialogActivity dialogActivity) {
        if (page.deleteDialog != null) {
            page.deleteDialog.dismiss();
        }
        page.deleteDialog = null;
        page.deleting = false;
    }
}
