/*
 * Receives the outcome of RecordModeDialog: a picked mode code or a close, each with the dialog
 * activity.
 */
package com.vv51.mvbox.player.record;

import android.app.Activity;

public interface RecordModeSelectCallback {

	/**
	 * 模式选择时候的回调
	 *
	 * @param mode
	 *            模式代码
	 */
	public void onModeSelected(int mode, Activity target);

	/**
	 * dialog取消按钮点击的回调
	 */
	public void onModeDialogClose(Activity target);

}
