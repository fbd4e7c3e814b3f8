/*
 * Opens a delete confirmation dialog when a work in the space list is long-pressed. The dialog
 * shows a title and confirmation text from resources, with both buttons shown and enabled.
 * DeleteWorkDialogCallback receives the pressed position and carries out or cancels the deletion.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class WorkLongClickListener implements AdapterView.OnItemLongClickListener
{
    WorkLongClickListener(MySpaceWorksFragment fragment)
    {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.logger.info("onItemLongClick");
        DialogBuilder dialogbuilder = DialogBuilder.create(ModeConstants.MODE_FIRST, fragment.activity);
        dialogbuilder.enableConfirm(true);
        dialogbuilder.showConfirm(true);
        dialogbuilder.setCancelable(true);
        dialogbuilder.enableCancel(true);
        dialogbuilder.showCancel(true);
        dialogbuilder.setTitleText(fragment.activity.getString(R.string.hint));
        dialogbuilder.setSongName(fragment.activity.getString(R.string.sure_delete_this_work));
        // position still counts the list header; DeleteWorkDialogCallback subtracts one before
        // indexing workIds.
        dialogbuilder.setListener(new DeleteWorkDialogCallback(this, position));
        dialogbuilder.show();
        // Returning true marks the long press as handled by this listener.
        return true;
    }

    final MySpaceWorksFragment fragment;
}
