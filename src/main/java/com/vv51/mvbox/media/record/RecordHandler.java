/*
 * Turns NativeRecord message codes into RecordCallback calls on the looper it was built with, and
 * drives the position loop. A record stop (code 1) cancels polling and stores arg1 as
 * recordStatus, which code 4 later passes to onRecordFinished; code 2 starts preprocessing with
 * arg1 as the level.
 */
package com.vv51.mvbox.media.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecordHandler extends Handler
{
	final NativeRecord owner;
	
	RecordHandler(NativeRecord rcd, Looper loop)
	{
		super(loop);
		this.owner = rcd;
	}
	
	// Codes: 0 diff thread stopped, 1 record stopped, 2 volume adjustment,
	// 3 error, 4 volume adjustment finished, 5 position update
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			if (null != this.owner.callback)
			{
				this.owner.callback.onDiffThreadStop();
			}
			break;
		case 1:
			NativeRecord.log.info("HandlerMsg.RECORDSTOP" + msg.arg1);
			NativeRecord.handler.removeMessages(5);
			owner.recordStatus = msg.arg1;
			if (null != this.owner.callback)
			{
				this.owner.callback.onRecordStop();
			}
			break;
		case 3:
			if (null != this.owner.callback)
			{
				this.owner.callback.onError();
			}
			break;
		case 2:
			NativeRecord.log.info("HandlerMsg.VOLADJUSTMENT" + msg.arg1);
			this.owner.startPreProcess(msg.arg1);
			break;
		case 4:
			if (null != this.owner.callback)
			{
				this.owner.callback.onRecordFinished(owner.recordStatus);
			}
			break;
		case 5:
			if (null != this.owner.callback)
			{
				int curPlayPos = (int) this.owner.getCurrentPos();
				this.owner.callback.onPlayPosition(curPlayPos);
				// The loop continues only while a callback is set; with a null callback, code 5 is
				// consumed and polling stops.
				NativeRecord.handler.sendEmptyMessageDelayed(5, 40);
			}
			break;

		default:
			break;
		}
	}

}
