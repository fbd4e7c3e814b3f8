/*
 * Closes the search overlay by calling SearchPresenter.setSearchVisible(false) whenever the search
 * adapter reports a selection change.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.adapter.SelectionListener;

class SearchStateListener implements SelectionListener {
    final SearchPresenter presenter;

    SearchStateListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelectionChanged() {
        presenter.setSearchVisible(false);
    }
}
