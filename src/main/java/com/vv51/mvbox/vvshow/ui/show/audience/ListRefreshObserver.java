/*
 * Forwards each data-set change notification to the ShowRoomFragment's onListRefresh, after the
 * base DataSetObserver handling has run.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class ListRefreshObserver extends DataSetObserver {
    final ShowRoomFragment showFragment;
    ListRefreshObserver(ShowRoomFragment showFragment) {
        super();
        this.showFragment = showFragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        showFragment.onListRefresh();
    }
}
