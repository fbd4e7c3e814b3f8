/*
 * The long-press counterpart of LibraryItemLongClickListener: it opens the item menu with true
 * instead of false, then refreshes the list.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

class LibraryItemSelectLongClickListener implements AdapterView.OnItemLongClickListener {
    final VVLibraryActivity activity;

    LibraryItemSelectLongClickListener(VVLibraryActivity vvlibraryActivity) {
        activity = vvlibraryActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.logger.info("onItemLongClick");
        activity.showItemMenu(pos, true);
        activity.refreshData();
        // True consumes the long press, so no ordinary click follows it.
        return true;
    }
}
