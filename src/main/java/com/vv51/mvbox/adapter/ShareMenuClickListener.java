/*
 * On a tap that ViewUtils does not treat as too fast, records the row as the adapter's
 * currentPosition and posts message 2 with the boxed position, which the handler uses to load that
 * share's work.
 */
package com.vv51.mvbox.adapter;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class ShareMenuClickListener implements View.OnClickListener {
	
	final MySpaceSharesAdapter adapter;
	final int position;
	
	ShareMenuClickListener(MySpaceSharesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (!ViewUtils.isFastClick()) {
			adapter.currentPosition = position;
			Message msg = adapter.handler.obtainMessage();
			msg.what = 2;
			msg.obj = position;
			adapter.handler.sendMessage(msg);	
		}
	}
	
}
