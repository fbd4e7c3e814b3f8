package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;

/*package*/ class ShowActivityDialogListener implements DialogActionListener {

    final ShowActivity activity;

    ShowActivityDialogListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStay(DialogActivity paramDialogActivity) {
        // Staying clears the pending flag as well, so the prompt is not shown again.
        paramDialogActivity.finish();
        this.activity.showState.setPromptShowing(false);
        this.activity.showState.setPromptPending(false);
    }

    @Override
    public void onQuit(DialogActivity paramDialogActivity) {
        // Quitting leaves the pending flag alone because the activity is finishing anyway.
        paramDialogActivity.finish();
        this.activity.showState.setPromptShowing(false);
        this.activity.finish();
    }
}
