/*
 * On a long press of a linkman row, this records that user as the fragment's currentUser. It shows
 * the setting_group layout in DialogActivity, with the title view wired to
 * DeleteGroupDialogListener. It returns true so that no regular click follows.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.DialogActivity;

import net.m618070.k70e43.R;

class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LinkmanFragment f;

    GroupItemLongClickListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int itemPosition, long Id) {
        // The list is read at itemPosition - 1, so row 1 maps to index 0.
        this.f.currentUser = (SpaceUser) this.f.linkmanList.get(itemPosition - 1);
        int[] ids = new int[]{R.id.txt_title};
        View dialogView = View.inflate(this.f.activity, R.layout.setting_group, null);
        // The view, ids and listener are set on DialogActivity statically before the intent starts
        // it.
        DialogActivity.setDismissOnOutsideTouch(true);
        DialogActivity.showWithView(dialogView, ids, new DeleteGroupDialogListener(this));
        this.f.activity.startActivity(new Intent(this.f.activity, DialogActivity.class));
        return true;
    }
}
