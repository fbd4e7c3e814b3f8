/*
 * On a long-press of a share row, if the fragment is editable, shows a cancelable confirm dialog.
 * Its listener keeps the pressed position so that confirm can delete that share.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class ShareLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final MySpaceSharesFragment fragment;

    ShareLongClickListener(MySpaceSharesFragment myspacesharesfragment)
    {
        fragment = myspacesharesfragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        // The flag is checked again here, so a later change to editable still blocks the dialog
        // even after this listener was installed.
        if(fragment.editable)
        {
            DialogBuilder dialogbuilder = DialogBuilder.create(ModeConstants.MODE_FIRST, fragment.activity);
            dialogbuilder.enableConfirm(true);
            dialogbuilder.showConfirm(true);
            dialogbuilder.setCancelable(true);
            dialogbuilder.enableCancel(true);
            dialogbuilder.showCancel(true);
            dialogbuilder.setTitleText(fragment.activity.getString(R.string.hint));
            dialogbuilder.setSongName(fragment.activity.getString(R.string.sure_delete_this_share));
            // The raw adapter position is passed on, and DeleteConfirmListener subtracts one from
            // it before indexing the share list.
            dialogbuilder.setListener(new DeleteConfirmListener(this, position));
            dialogbuilder.show();
        }
        // The long-press is reported as consumed in every case, including when no dialog is shown.
        return true;
    }
}
