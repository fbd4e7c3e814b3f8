/*
 * Handles message 1 by showing a random tip from the view's skills list, then reposting the
 * message 5000 ms later. This forms a loop that runs until setVisibility removes the pending
 * message.
 */
package com.vv51.mvbox.selfview.record;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a random singing skill tip and repeats every five seconds.
 */
class SkillHandler extends Handler {
	final MusicalNoteProgressBarView progressView;
	
	SkillHandler(MusicalNoteProgressBarView musicalNoteProgressBarView) {
		progressView = musicalNoteProgressBarView;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// An empty list leaves the text unchanged, but the message is still reposted.
			if (!progressView.skills.isEmpty()) {
				//数组长度的随机数，0-list.size() 
		        int index = progressView.random.nextInt(progressView.skills.size());
				
				progressView.singingSkillText.setText(progressView.skills.get(index));
			}
			// The message is reposted through the view's skillHandler field, which holds this
			// handler.
			progressView.skillHandler.sendEmptyMessageDelayed(1, 5000);
		}
	}
}
