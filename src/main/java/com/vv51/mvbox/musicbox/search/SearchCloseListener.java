/*
 * Closes the activity when the search control button is tapped. Clicks from any other view id are
 * ignored.
 */
package com.vv51.mvbox.musicbox.search;

import android.view.View;

import net.m618070.k70e43.R;

/**
 *  搜索框的关闭按钮监听类，用于关闭当前Activity页面
 *
 */
class SearchCloseListener implements View.OnClickListener {
    
    final SearchBar panel;
    
    SearchCloseListener(SearchBar parent) {
        this.panel = parent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_search_control:
                panel.activity.finish();
                break;
        }

    }

}
