/*
 * Click handler for the popup shown on a long press of a linkman row. A tap on the title view
 * hides the fragment's dialog list, asks the fragment to show the add-group dialog, and then
 * closes the popup activity.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class DeleteGroupDialogListener implements ViewActivityListener {
    final GroupItemLongClickListener listener;

    DeleteGroupDialogListener(GroupItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.txt_title: {
                this.listener.f.dialogListView.setVisibility(View.GONE);
                this.listener.f.showAddGroupDialog();
                // The popup closes only after the next dialog has been requested.
                activity.finish();
                break;
            }
        }
    }
}
