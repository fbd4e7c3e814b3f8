package com.vv51.mvbox.media.record;

import com.vv51.mvbox.media.player.PlaybackListener;

/**
 * Fires when the player ends; it frees the core and tells the callback, then resets
 * funcCode to idle 4.
 */
class PlayerCompleteListener implements PlaybackListener
{
	final TonePlayer owner;
	
	PlayerCompleteListener(TonePlayer player)
	{		
		this.owner = player;
	}
	
	@Override
	public void onPlayEnded()
	{
		if(null != this.owner.player)
		{
			this.owner.player.release();
			this.owner.player = null;
		}
		if(null != this.owner.toneCallback)
		{
			// Called before funcCode is reset, so the callback still sees the playing code.
			this.owner.toneCallback.onToneRelease(this.owner.funcCode);
		}
		this.owner.funcCode = 4;
	}
}
