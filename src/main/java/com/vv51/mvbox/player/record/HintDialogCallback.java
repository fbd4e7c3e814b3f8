/*
 * Listens to the non-cancelable dialog from showDownloadFailed: confirming dismisses it, clears
 * the fragment's downloadFailDialog and sends command 2043.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class HintDialogCallback implements DialogActionCallback{
    final PrepareRecordFragment fragment;

    HintDialogCallback(PrepareRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogActivity dialog) {
        if(fragment.downloadFailDialog != null){
            fragment.downloadFailDialog.dismiss();
        }
        fragment.downloadFailDialog = null;
        fragment.sendCommand(2043);
    }

    /**
     * Nothing to undo here; only confirm acts on the download failure.
     */
    @Override
    public void onCancel(DialogActivity dialog) {

    }
}
