/*
 * Records the tapped row as the shares adapter's current position and then sends empty message 0
 * to the adapter's handler; taps that come too quickly after another are ignored.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Opens share details through handler message 0. Message 0 puts 1 under "from" in the extras.
 */
class ShareCommentClickListener implements View.OnClickListener {
	
	final MySpaceSharesAdapter adapter;
	final int position;
	
	ShareCommentClickListener(MySpaceSharesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (!ViewUtils.isFastClick()) {
			// Message 0 carries no data, so currentPosition is the only way the handler can learn
			// which row was tapped; it has to be set first.
			adapter.currentPosition = position;
			adapter.handler.sendEmptyMessage(0);
		}
	}
	
}
