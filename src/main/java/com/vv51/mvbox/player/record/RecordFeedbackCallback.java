/*
 * Receives the choice made in the menu that RightTopDialogController shows.
 */
package com.vv51.mvbox.player.record;

public interface RecordFeedbackCallback {
	/**
	 * 演唱技巧选项的回调
	 */
	public void onSingingSkillSelected();

	/**
	 * 进行意见反馈的回调
	 */
	public void onFeedbackSelected();

	/**
	 * 取消操作按钮的回调
	 */
	public void onCancelSelected();

}
