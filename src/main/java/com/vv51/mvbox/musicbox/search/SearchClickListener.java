/*
 * Handles the search bar's control and clear buttons. The control button acts on panel.submitted:
 * when that is set, it sends message 1 from the bar's handler to the context; otherwise it submits
 * the current text. The clear button empties the edit box and moves focus back to it.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;

import net.m618070.k70e43.R;

/**
 *  搜索框控制按钮与清除按钮的点击事件监听类
 *
 */
class SearchClickListener implements View.OnClickListener {
    
    final SearchBar panel;
    
    SearchClickListener(SearchBar parent) {
        this.panel = parent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_search_control:
                if (panel.submitted) {
                    panel.context.sendMessage(panel.getHandler().obtainMessage(1));
                } else {
                    panel.submitSearch();
                }
                break;

            case R.id.iv_search_clear_edit:
                panel.searchEdit.setText("");
                panel.searchEdit.setFocusable(true);
                panel.searchEdit.requestFocus();
                break;
        }
    }

}
