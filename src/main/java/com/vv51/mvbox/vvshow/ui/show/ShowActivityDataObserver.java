package com.vv51.mvbox.vvshow.ui.show;

import android.database.DataSetObserver;

/*package*/ class ShowActivityDataObserver extends DataSetObserver {

    final ShowActivity activity;

    ShowActivityDataObserver(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Mode 2 refreshes the portrait mic seats, mode 1 resets the landscape control; any other
        // mode ignores the change.
        if (this.activity.showMode == 2) {
            this.activity.portraitFragment.refreshWheatStatus();
        } else if (activity.showMode == 1) {
            this.activity.landscapeFragment.resetMsgCtrl();
        }
    }
}
