/*
 * Handles the two buttons of a prompt dialog. Both close the dialog and clear promptShowing.
 * Staying also clears promptPending, while quitting finishes ShowActivity itself.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;

/*package*/ class ShowActivityDialogListener implements DialogActionListener {

    final ShowActivity activity;

    ShowActivityDialogListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStay(DialogActivity dialogActivity) {
        dialogActivity.finish();
        this.activity.showState.setPromptShowing(false);
        this.activity.showState.setPromptPending(false);
    }

    @Override
    public void onQuit(DialogActivity dialogActivity) {
        dialogActivity.finish();
        this.activity.showState.setPromptShowing(false);
        this.activity.finish();
    }
}
