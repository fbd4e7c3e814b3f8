/*
 * Opens the tag-specific long-press dialog for the pressed message row.
 */
package com.vv51.mvbox.society.message;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MessageListPage page;

    MessageItemLongClickListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows, as the click listener does, so location indexes items.
        int location = position - page.headerOffset;
        switch (page.messageTag) {
            case 100:
                page.showCommentDialog(location);
                break;
            case 103:
                page.showGreetDialog(view, location);
                break;
            case 105:
                page.showChorusDialog(location);
                break;
            case 106:
                page.showChorusInviteDialog(location);
                break;
        }
        // Returns true for every tag, consuming the long press even for tags without a dialog.
        return true;
    }
}
