/*
 * Runs playback events from PlayerCallback on one thread and turns them into PlayerListener calls.
 * PREPARED records the duration, applies the pending effect, reports onPrepared and starts a
 * progress poll that reposts itself every 40 ms while a player and listener exist.
 */
package com.vv51.mvbox.media.player;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

class PlayerHandler extends Handler {

	final MediaPlayerImpl owner;

	PlayerHandler(MediaPlayerImpl owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Message codes; PlayerCallback posts 1 and 6 as bare numbers, which map to PROGRESS_UPDATE
	 * and SEEK_COMPLETE.
	 */
	static final int PROGRESS_UPDATE = 1;
    static final int COMPLETION = 2;
    static final int PREPARED = 3;
    static final int ERROR = 4;
    static final int BUFFERING_UPDATE = 5;
    static final int SEEK_COMPLETE = 6;
    
	@Override
    public void handleMessage(Message msg) {

    switch (msg.what) {
           case PROGRESS_UPDATE: {
        	   // The chain ends when the player or listener is gone or an exception is caught,
        	   // because those paths do not repost.
        	   if (null != owner.musicPlayer && null!= owner.listener) {
        		    if (owner.listener.isProgressReady()){
        		        try {
							// While paused, or while the listener is not ready, the poll keeps
							// ticking without reporting.
							if (!owner.musicPlayer.isPlaying()) {
							    owner.handler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 40L);
							    break;
							}
							int currentPos = owner.musicPlayer.getPosition();
	                        // Reports seconds and milliseconds, e.g. 65432 ms gives onProgress(65,
	                        // 65432).
	                        owner.listener.onProgress(currentPos / 1000, currentPos);
	                        owner.handler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 40L);
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (Exception ex) {
						    ex.printStackTrace();
						}							 
        		    } else {
        		        owner.handler.sendEmptyMessageDelayed(PROGRESS_UPDATE, 40L);
        		    }
        	   }	   
               break;
           }

           case COMPLETION: {
               if (!owner.destroying && null != owner.musicPlayer && null != owner.listener) {
                   owner.listener.onCompletion();
               }	   
               break;
               
           }
           
           case PREPARED: {
        	   if (null != owner.musicPlayer && null != owner.listener) {
        	       try {
        	    	   // Integer division drops the fraction, e.g. 215900 ms gives a duration of
        	    	   // 215 seconds.
        	    	   owner.duration = owner.musicPlayer.getDuration() / 1000;
        	    	   // The pending effect is applied before onPrepared, so the listener sees a
        	    	   // configured player.
        	    	   owner.applyEffect(owner.pendingCategory, owner.pendingEffectValue);
					   owner.listener.onPrepared(owner.duration);
				   } catch (RemoteException e) {
					   e.printStackTrace();
				   }
        	       // Posted even after a RemoteException, so progress polling starts regardless.
        	       owner.handler.sendEmptyMessage(PROGRESS_UPDATE);               
        	   }
        	   break;
           }
           
           case ERROR:  
        	   if(null != owner.listener) {
				    // Only arg1 is passed on; the extra code from onEvent is dropped.
				    owner.listener.onError(msg.arg1);
        	   }
			   break;
        	   
           
           case BUFFERING_UPDATE :
        	   // Calls the listener without a null check, relying on prepared only.
        	   if (owner.prepared) {
        	       owner.listener.onBufferingUpdate(msg.arg1);
        	   }
        	   break;
        
           case SEEK_COMPLETE :
        	   if (null != owner.musicPlayer && null!= owner.listener) {
				   owner.listener.onSeekComplete();
			} 
        	   break;  
        	   
           default:
        	   break;    
        }
    }


}
