/*
 * Turns an Enter key event in the singer search field into message 5 for the presenter.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.KeyEvent;
import android.view.View;

import net.m618070.k70e43.R;

class SearchKeyListener implements android.view.View.OnKeyListener {
    final MusicboxSingerSearch searchBar;

    SearchKeyListener(MusicboxSingerSearch searchBar) {
        super();
        this.searchBar = searchBar;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Returning true consumes the key; any other key, or a view with another id, returns false
        // so the field handles it normally.
        boolean flag = false;
        switch (view.getId()) {
        case R.id.et_search_text:
            // 66 is the Enter key
            if (i == 66) {
                flag = true;
                searchBar.presenter.sendEmptyMessage(5);
            }
            break;
        }
        return flag;
    }
}
