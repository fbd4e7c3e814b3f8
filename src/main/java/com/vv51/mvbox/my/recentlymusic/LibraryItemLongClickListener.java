/*
 * On a long press, logs the event, opens the item menu for that position with false as the second
 * argument, then refreshes the list.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

class LibraryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VVLibraryActivity activity;

    LibraryItemLongClickListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.logger.info("onItemLongClick");
        activity.showItemMenu(pos, false);
        activity.refreshData();
        // Returning true marks the long press as consumed, so the list does not also deliver a
        // click.
        return true;
    }
}
