/*
 * Handles taps in the long-press dialog. The delete entry removes the selected message through the
 * chat service and, when needed, lowers the adapter's unread count. Any tap, on any view, closes
 * the dialog activity.
 */
package com.vv51.mvbox.society.official_announcement;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class DialogCallback implements ItemClickCallback {
    final AnnouncementPresenterImpl presenter;

    DialogCallback(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity baseFragmentActivity) {
        switch (v.getId()) {
            case R.id.tv_chat_dialog_delete:
                presenter.socialService.deleteMessage(presenter.selectedItem);
                int unreadCount = presenter.adapter.getUnreadCount();

                // Only a deleted row inside the unread range lowers the count. With 3 unread,
                // position 2 leaves 2 unread, and position 3 changes nothing.
                if (presenter.selectedPosition < unreadCount) {
                    presenter.adapter.setUnreadCount(unreadCount - 1);
                    presenter.adapter.notifyDataSetChanged();
                }
                break;
        }

        baseFragmentActivity.finish();
    }
}
