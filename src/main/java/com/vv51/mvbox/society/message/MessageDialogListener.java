/*
 * Handles the delete entry of the long-press dialog opened from a message list page, then finishes
 * the dialog activity.
 */
package com.vv51.mvbox.society.message;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class MessageDialogListener implements ItemClickCallback {

    final MessageListPage page;

    MessageDialogListener(final MessageListPage source) {
        page = source;
    }

    @Override
    public void onItemClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
        case R.id.tv_social_dialog_delete:
            // For tags 100, 105 and 106 the page receives message 1005 with dialogPosition and the
            // item at that index; other tags, such as 103, get only command 1005.
            if (page.messageTag == 100
                    || page.messageTag == 105
                    || page.messageTag == 106) {
                page.postMessage(1005, page.dialogPosition, page.items.get(page.dialogPosition));
            } else {
                page.sendCommand(1005);
            }
            activity.finish();
            break;
        }
    }
}
