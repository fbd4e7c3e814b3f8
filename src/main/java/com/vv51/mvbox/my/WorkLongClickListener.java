/*
 * Long-pressing a row of the works list opens a dialog that asks whether to delete that work, with
 * both confirm and cancel shown. The pressed position goes to DeleteWorkDialogListener, which
 * starts the deletion on confirm.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class WorkLongClickListener
implements AdapterView.OnItemLongClickListener {

    final MyWorksActivity activity;

    WorkLongClickListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id) {
        activity.logger.info("onItemLongClick");
        DialogBuilder dialog = DialogBuilder.create(
                ModeConstants.MODE_FIRST, activity);
        dialog.enableConfirm(true);
        dialog.showConfirm(true);
        dialog.setCancelable(true);
        dialog.enableCancel(true);
        dialog.showCancel(true);
        dialog.setTitleText(activity.getString(R.string.delete_operation));
        dialog.setSongName(activity.getString(R.string.sure_delete_this_work));
        dialog.setListener(new DeleteWorkDialogListener(this, position));
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}
