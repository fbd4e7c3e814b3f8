/*
 * Dialog callback for a CareButton's blacklist prompt: confirming posts messages 14 then 13 to the
 * button's handler, and both answers dismiss the button's dialog.
 */
package com.vv51.mvbox.selfview;

class BlackListDialogListener implements DialogActionCallback {

	final CareButton button;
	
	BlackListDialogListener(CareButton button) {
		this.button = button;
	}
	
	@Override
	public void onConfirm(DialogActivity dialogActivity) {
		// 从黑名单中移除
		button.handler.sendEmptyMessage(14);
		button.handler.sendEmptyMessage(13);					
		button.dialog.dismiss();
		// Clearing the field means a second call on this listener would find the dialog null.
		button.dialog = null;
	}
	
	@Override
	public void onCancel(DialogActivity dialogActivity) {
		button.dialog.dismiss();
		button.dialog = null;
	}

}
