/*
 * Forwards each data-set change notification to the ShowRoomFragment's onItemCountChanged, after
 * the base DataSetObserver handling has run.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class ItemCountObserver extends DataSetObserver {

    final ShowRoomFragment showFragment;
    ItemCountObserver(ShowRoomFragment showFragment) {
        super();
        this.showFragment = showFragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        showFragment.onItemCountChanged();
    }
}
