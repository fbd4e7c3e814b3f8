/*
 * Receives callbacks from the remote music player, updates the owning MediaPlayerImpl's state
 * fields directly and posts PlayerHandler messages, so listener notifications run on the handler's
 * thread rather than the callback thread. While the owner is destroying, most events post nothing.
 */
package com.vv51.mvbox.media.player;

import com.vv51.mvbox.media.MusicPlayerCallbackStub;

class PlayerCallback extends MusicPlayerCallbackStub {

	final MediaPlayerImpl owner;

	PlayerCallback(MediaPlayerImpl owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPause() {
		owner.log.debug("UBMusicPlayer Callback : onSeekComplete");
		if (!owner.destroying) {
		    owner.handler.sendEmptyMessage(6);
		    owner.handler.removeMessages(1);
		    owner.handler.sendEmptyMessage(1);
		}
		
	}

	@Override
	public void onProgress(int percent) {
		owner.log.debug((new StringBuilder("UBMusciPlayer Callback : onBufferingUpdate, percent : ")).append(percent).toString());
		// The percent travels as arg1 and is forwarded only while the owner is prepared.
		owner.handler.sendMessage(owner.handler.obtainMessage(PlayerHandler.BUFFERING_UPDATE, (int)percent, 0));
		
	}
   
	@Override
    public boolean onInfo(int what, int extra) {
    	return false;
    }

    @Override
    public void onStart() {
        owner.log.debug("UBMusicPlayer callback : onPrepared");
        // Set before setVolume so that call takes its ready path and applies the stored gain.
        owner.prepared = true;
        if (!owner.destroying && null != owner.musicPlayer) {
        	owner.log.debug((new StringBuilder()).append("UBMusicPlayer callback : onPrepared & seeking to the start pos ").append(owner.musicPlayer).toString());
	        try {
	        	owner.setVolume(owner.volume);
				// Seeks to the start position in milliseconds, e.g. 30 seconds becomes 30000, then
				// resumes and posts PREPARED.
				owner.musicPlayer.seekTo((owner.startPosition) * 1000);
				owner.log.debug("UBMusicPlayer callback : onPreared seeked to the start pos & starting the player");
	        	owner.musicPlayer.resume();
	        	owner.log.debug("UBMusicPlayer callback : onPrepaed & started the player");
								
	        	owner.handler.sendEmptyMessage(PlayerHandler.PREPARED);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }     
    }

	@Override
	public boolean onEvent(int what, int extra) {
		owner.log.debug((new StringBuilder()).append("UBMusicPlayer Callback : onError : ").append(what).append(" : "+ extra).toString());
		owner.prepared = false;
		if (owner.destroying) {
			return true;
		} else {
            owner.handler.sendMessage(owner.handler.obtainMessage(PlayerHandler.ERROR, what, extra));
		}
		return false;
	}

	@Override
	public void onComplete() {
		owner.log.debug("UBMusicPlayer Callback : onCompletion");
		owner.prepared = false;
		// Reset so a finished track is not recorded as a resume point.
		owner.lastPosition = 0;
		if (!owner.destroying) {
	        owner.handler.sendEmptyMessage(PlayerHandler.COMPLETION);
		}
	}

	@Override
	public void onBuffer(int width, int height) {
	}


}
