/*
 * Shows a mode picker by configuring DialogActivity's static setup and then starting it. The
 * layout, its three clickable ids and the click listener are set, and outside touches do not
 * dismiss it. A RecordModeDialogCallback then fills the slots from modeTypes. Taps reach the
 * constructor's callback through RecordModeDialogClickListener.
 */
package com.vv51.mvbox.player.record;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class RecordModeDialog {
	private final ViewActivityListener modeClickListener = new RecordModeDialogClickListener(this);

	private static final int[] modeViewIds = { R.id.iv_record_mode_first, R.id.iv_record_mode_second, R.id.iv_close_switch_mode };
	/**
	 * The constructor replaces this default, and the array it passes must hold at least one entry,
	 * because index 0 is read without a check.
	 */
	int[] modeTypes = new int[] { 3, 2 };
	RecordModeSelectCallback callback;

	public RecordModeDialog(int[] modeTypeSet, RecordModeSelectCallback callback) {
		this.modeTypes = modeTypeSet;
		this.callback = callback;
	}

	public void showModeDialog(Activity activity) { // 添加模式切换提示
		DialogActivity.showWithLayoutIdAndStyle(R.layout.item_switch_record_mode, modeViewIds, modeClickListener, R.style.dialogStyle_noanimation);
		DialogActivity.setDismissOnOutsideTouch(false);
		DialogActivity.setCancelCallback(new RecordModeDialogCallback(this, modeTypes));
		Intent intent = new Intent(activity, DialogActivity.class);
		activity.startActivity(intent);

	}

}
