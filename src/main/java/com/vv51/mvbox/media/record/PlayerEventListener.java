/*
 * Handles events from the TonePlayer's video player: once it is prepared, event 0 is forwarded to
 * that player, and when a seek completes the audio player is moved to the video position. The
 * remaining callbacks do nothing, and isProgressReady always reports false.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.media.player.PlayerListener;

class PlayerEventListener implements PlayerListener
{
	final TonePlayer owner;
	
	PlayerEventListener(TonePlayer player)
	{		
		this.owner = player;
	}
	
	@Override
	public void onPrepared(int mediaDuration)
	{
		if(this.owner.mvPlayer != null)
		{
			this.owner.mvPlayer.handleEvent(0, 0);
		}
	}
	
	@Override
	public void onProgress(int progress, int secProgress)
	{
		
	}
	
	@Override
	public void onSeekComplete()
	{
		if(this.owner.mvPlayer != null && this.owner.player != null)
		{
			// Audio follows the video clock; a paused audio player is also resumed, and listeners
			// get eTonePlayCtrl with flag false, matching what endSeek does for audio-only
			// sessions.
			this.owner.player.seek(this.owner.mvPlayer.getCurrentPosition());
			// 2: paused
			if(this.owner.player.getState() == 2)
			{
				this.owner.player.pause(false);
				if(null != this.owner.eventCenter)
				{
					SongParam songParam = new SongParam();
					songParam.setFlag(false);
					this.owner.eventCenter.dispatchEvent(EventType.eTonePlayCtrl, songParam);
				}
			}
		}
	}
	
	@Override
	public void onError(int what)
	{
		
	}
	
	@Override
	public void onCompletion()
	{
		
	}
	
	@Override
	public void onBufferingUpdate(int percent)
	{
		
	}

	@Override
	public boolean isProgressReady()
	{
		return false;
	}
}
