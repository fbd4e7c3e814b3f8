/*
 * On focus gain, it marks the bar focused, enables keyword messages and clears the hint. It then
 * replays the current text through the text watcher so the buttons and messages match it, and
 * shows the keyboard. On focus loss, it restores the search hint.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;

import net.m618070.k70e43.R;

/**
 *  Focus change listener for search bar
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    
    final SearchBar panel;
    
    SearchFocusListener(SearchBar parent) {
        this.panel = parent;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            panel.focused = true;
            panel.textWatcherEnabled = true;
            panel.searchEdit.setHint(null);
            panel.textWatcher.afterTextChanged(panel.searchEdit.getText());
            panel.showKeyboard(panel.searchEdit);
        } else {
            panel.focused = false;
            panel.searchEdit.setHint(panel.activity.getString(R.string.search_hint));
        }

    }

}
