/*
 * Dispatches player events on the looper given to the constructor, turning each MSG code back into
 * the matching call on the wrapped object's listener. REFRESH and PREPARE carry their value in
 * arg1, and PAUSE carries a Boolean in obj.
 */
package com.vv51.vvim.vvplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EventHandler extends Handler {
	final JPlayerCallBack playerCallBack;

	public EventHandler(JPlayerCallBack playerCallBack, Looper looper) {
		super(looper);
		this.playerCallBack = playerCallBack;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG.REFRESH:
			playerCallBack.mCallBack.onRefresh(msg.arg1);
			break;
		case MSG.PREPARE:
			playerCallBack.mCallBack.onPrepare(msg.arg1);
			break;
		case MSG.START:
			playerCallBack.mCallBack.onStart();
			break;
		case MSG.PAUSE:
			playerCallBack.mCallBack.onPause((Boolean) msg.obj);
			break;
		case MSG.STOP:
			playerCallBack.mCallBack.onStop();
			break;
		case MSG.ERROR:
			playerCallBack.mCallBack.onError();
			break;
		}
	}
}
