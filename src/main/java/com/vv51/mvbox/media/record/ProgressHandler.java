package com.vv51.mvbox.media.record;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the tone player's progress loop on the looper of the thread that built it: each code 100
 * schedules the next one 40 ms later and sends the audio player's position and funcCode to the
 * ToneCallback.
 */
class ProgressHandler extends Handler
{
	final TonePlayer owner;

	ProgressHandler(TonePlayer player)
	{
		this.owner = player;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// 100: periodic progress update
		case 100:
			// Removing pending 100s first keeps a single tick scheduled, even when endSeek posts
			// an extra one.
			this.owner.progressHandler.removeMessages(100);
			this.owner.progressHandler.sendEmptyMessageDelayed(
					100, 40L);
			if(owner.player != null)
			{
				int currentTime = owner.player.getCurrentPos();
				if(null != this.owner.toneCallback)
				{
					this.owner.toneCallback.onToneSeek(currentTime, owner.funcCode);
				}
			}
			break;
		default:
			break;
		}
	}

}
