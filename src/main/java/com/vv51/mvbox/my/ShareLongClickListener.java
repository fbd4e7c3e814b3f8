/*
 * Long-pressing a share row opens a delete confirmation, but only when the viewed space belongs to
 * the logged-in user. The dialog's DeleteConfirmCallback keeps the row position so confirming
 * deletes that item.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class ShareLongClickListener implements AdapterView.OnItemLongClickListener {

    final MySharesActivity activity;

    ShareLongClickListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.spaceUserId.equals(activity.currentUser.getVvNum())) {
            DialogBuilder dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
            dialog.enableConfirm(true);
            dialog.showConfirm(true);
            dialog.setCancelable(true);
            dialog.enableCancel(true);
            dialog.showCancel(true);
            dialog.setTitleText(activity.getString(R.string.delete_operation));
            dialog.setSongName(activity.getString(R.string.sure_delete_this_share));
            dialog.setListener(new DeleteConfirmCallback(this, position));
            dialog.show();
        }
        // Returns true even when no dialog is shown, so the long press is always consumed.
        return true;
    }
}
