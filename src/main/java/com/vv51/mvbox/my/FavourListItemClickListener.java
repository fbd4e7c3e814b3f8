/*
 * Logs each row tap in the favourite list and hands its position to
 * FavourListActivity.onItemClicked, which decides what the tap does.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

class FavourListItemClickListener implements AdapterView.OnItemClickListener {
    final FavourListActivity activity;

    FavourListItemClickListener(FavourListActivity favourListActivity) {
        activity = favourListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.logger.info("onItemclick");
        activity.onItemClicked(position);
    }
}
