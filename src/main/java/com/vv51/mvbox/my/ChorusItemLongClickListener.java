/*
 * Opens a confirm dialog to delete the long-pressed chorus work. The dialog's buttons go to
 * DeleteChorusDialogListener.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import net.m618070.k70e43.R;

class ChorusItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyChorusListActivity activity;

	ChorusItemLongClickListener(MyChorusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		activity.logger.info("onItemLongClick");

		// Confirm and cancel are both enabled and shown, and the dialog can also be dismissed.
		DialogBuilder myDialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
		myDialog.enableConfirm(true);
		myDialog.showConfirm(true);

		myDialog.setCancelable(true);
		myDialog.enableCancel(true);
		myDialog.showCancel(true);
		myDialog.setTitleText(activity.getString(R.string.hint));
		myDialog.setSongName(activity.getString(R.string.sure_delete_this_work));
		// The raw adapter position is passed unchanged. DeleteChorusDialogListener subtracts one
		// before indexing songList.
		myDialog.setListener(new DeleteChorusDialogListener(this, position));

		myDialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
