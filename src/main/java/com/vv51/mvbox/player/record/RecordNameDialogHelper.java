/*
 * Opens the song name dialog as a separate DialogActivity. The layout, the three view ids, the
 * style and a SongNameInputListener are set statically on DialogActivity, a TitleEditDialog
 * becomes its cancel callback, and then the activity is started.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class RecordNameDialogHelper {
	
	/**
	 * Ids handed to DialogActivity, in this order: the title field, the cancel button and the
	 * confirm button.
	 */
	private int[] buttonIds = new int[]{R.id.et_title, R.id.btn_cancel, R.id.confirm};
	
	NameInputListener callback;
	private ViewActivityListener dialogListener = new SongNameInputListener(this);

	public RecordNameDialogHelper(NameInputListener callback) {
		this.callback = callback;
	}
	
	/**
	 * onEdit and defaultTitle go only to the TitleEditDialog cancel callback; the activity
	 * argument is used only to start the dialog.
	 */
	public void showNameDialog(BaseFragmentActivity activity, boolean onEdit, String defaultTitle) {
		DialogActivity.showWithLayoutIdAndStyle(R.layout.edit_cantata_record_name,
				buttonIds, dialogListener, R.style.dialogStyle_noanimation);
		DialogActivity.setCloseOnBackViewTouch(true);
		DialogActivity.setCancelCallback(new TitleEditDialog(this, onEdit, defaultTitle));
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}
}
