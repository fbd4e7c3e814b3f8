/*
 * Deletes one history entry, picked by the row's position tag, first from storage and then from
 * the adapter's list, and refreshes the list afterwards.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import net.m618070.k70e43.R;

class SearchHistoryClearClickListener implements View.OnClickListener {

    final SearchHistoryAdapter owner;

    SearchHistoryClearClickListener(SearchHistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear_edit:
                // Unboxing to int makes the remove call below use List.remove(int), so the tag is
                // treated as an index rather than an element.
                int position = (Integer) v.getTag();
                owner.historyService.removeUserSong2(owner.historyItems.get(position));
                owner.historyItems.remove(position);
                // Only the "clear all" row is left, so hide the history
                if (owner.historyItems.size() == 1) {
                    owner.callback.onHide();
                    // Removing the remaining clear-all element leaves the list empty, so the
                    // refresh that follows shows no rows.
                    owner.historyItems.removeAll(owner.historyItems);
                }
                owner.notifyDataSetChanged();
                break;
        }
    }
}
