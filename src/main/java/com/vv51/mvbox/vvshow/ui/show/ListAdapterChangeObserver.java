/*
 * Observer that makes the fragment recompute its wheat status each time the adapter reports a data
 * change.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.database.DataSetObserver;

class ListAdapterChangeObserver extends DataSetObserver {

    final ShowFragment showFragment;

    ListAdapterChangeObserver(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        showFragment.refreshWheatStatus();
    }
}
