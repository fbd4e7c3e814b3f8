/*
 * Opens a confirmation dialog when the remove icon on a blacklist row is tapped. The dialog layout
 * is inflated, its header gets a background, and its title is filled with the user's nickname
 * through showRemoveHint. A DeleteDialogClickHandler that carries the row position is attached
 * before the dialog activity starts.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.module.UserProfile;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class DeleteBlackItemClickListener implements View.OnClickListener {

    final RoomBlackListAdapter owner;

    DeleteBlackItemClickListener(RoomBlackListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, set by RoomBlackListAdapter.bindView. The index is read now
        // and handed on unchanged to the dialog handler.
        int position = (Integer) v.getTag();
        UserProfile user = ((UserProfile) owner.items.get(position));

        View contentView = owner.inflater.inflate(
                R.layout.dialog_delete_room_black_list, null);

        ViewDrawableHelper
                .setBackground(
                        ((Context) owner.context),
                        contentView
                                .findViewById(R.id.ll_dialog_delete_room_head),
                        R.drawable.mine_localsong_list_background_new);

        owner.showRemoveHint((TextView) contentView.findViewById(R.id.tv_title),
                user.getNickName());
        DialogActivity.showWithView(
                contentView,
                new int[] { R.id.rl_cancel, R.id.rl_confirm },
                new DeleteDialogClickHandler(this, position));
        DialogActivity.launch((Activity) owner.context);
    }

}
