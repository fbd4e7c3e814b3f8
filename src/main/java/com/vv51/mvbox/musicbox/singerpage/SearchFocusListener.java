/*
 * Hides the soft keyboard for the singer search field when the field loses focus; gaining focus
 * does nothing.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;

class SearchFocusListener implements android.view.View.OnFocusChangeListener {
    final MusicboxSingerSearch searchBar;

    SearchFocusListener(MusicboxSingerSearch searchBar) {
        super();
        this.searchBar = searchBar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            searchBar.presenter.getActivity();
            searchBar.hideKeyboard(view);
        }
    }
}
