/*
 * Submits the search when Enter reaches the search edit box and reports the key as consumed. Other
 * keys and views return false, so default handling continues.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.KeyEvent;
import android.view.View;

import net.m618070.k70e43.R;

/**
 *  Key listener for search text edit
 */
class SearchKeyListener implements View.OnKeyListener {
    
    final SearchBar panel;
    
    SearchKeyListener(SearchBar parent) {
        this.panel = parent;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (view.getId()) {
            case R.id.et_search_text:
                // 66 is the enter key
                if (keyCode == 66) {
                    result = true;
                    panel.submitSearch();
                }
                break;

        }
        return result;
    }

}
