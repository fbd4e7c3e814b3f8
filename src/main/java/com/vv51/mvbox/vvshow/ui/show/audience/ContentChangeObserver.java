/*
 * Forwards each data-set change notification to the ShowRoomFragment's onContentChanged, after the
 * base DataSetObserver handling has run.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

class ContentChangeObserver extends DataSetObserver {

    final ShowRoomFragment showFragment;
    ContentChangeObserver(ShowRoomFragment showFragment) {
        super();
        this.showFragment = showFragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        showFragment.onContentChanged();
    }
}
