/*
 * Empties the singer search field when its clear button is clicked. The empty text then makes
 * SearchTextWatcher hide the button and send message 4 to the presenter.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;

import net.m618070.k70e43.R;

class SearchClearListener implements android.view.View.OnClickListener {
    final MusicboxSingerSearch searchBar;

    SearchClearListener(MusicboxSingerSearch searchBar) {
        super();
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View view) {
        // Clicks from a view with any other id are ignored.
        switch (view.getId()) {
        case R.id.iv_search_clear_edit:
            searchBar.searchEdit.setText("");
            break;
        }
    }
}
