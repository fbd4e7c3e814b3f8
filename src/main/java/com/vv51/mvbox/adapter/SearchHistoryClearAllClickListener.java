/*
 * Handles the clear-all button. It deletes the stored history through historyService, empties the
 * adapter's list before refreshing so that no rows remain, and then tells the callback to hide the
 * history.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import net.m618070.k70e43.R;

class SearchHistoryClearAllClickListener implements View.OnClickListener {

    final SearchHistoryAdapter owner;

    SearchHistoryClearAllClickListener(SearchHistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_history:
                owner.historyService.deleteUserSong(1);
                owner.historyItems.clear();
                owner.notifyDataSetChanged();
                owner.callback.onHide();
                break;
        }
    }
}
