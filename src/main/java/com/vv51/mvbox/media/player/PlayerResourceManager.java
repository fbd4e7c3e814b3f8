/*
 * Hands out either an Android MediaPlayer or a remote IMusicPlayer, according to the PlayerUsage
 * that the caller sets first. getMediaPlayer refuses while music is in use; otherwise it announces
 * eSwitchPlayer, shuts down a running music player and returns a freshly built MediaPlayer.
 * getMusicPlayer refuses while the MV player is in use, releases the kernel and MediaPlayer, then
 * fetches a player from MediaSession or resets the one it holds. release frees everything and
 * clears usage, so setPlayerUsage must come again before the next getter; setServiceFactory must
 * also have run.
 */
package com.vv51.mvbox.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;

import com.vv51.mvbox.UBPlayerKernel;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.MediaSession;
import com.vv51.mvbox.media.IMusicPlayer;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;

public class PlayerResourceManager implements ServiceFactoryAware, ServiceComponent {
	private Logger log;
	private UBPlayerKernel kernel;
	private MediaPlayer mediaPlayer;
	private IMusicPlayer musicPlayer;
	private Context context;
	private ServiceFactory serviceFactory;
	private PlayerUsage usage;
	private EventCenter serviceLocator;
	/**
	 * True while release is shutting the music player down, so getMediaPlayer does not shut it
	 * down a second time; getMusicPlayer clears it.
	 */
	private boolean releasingMusic;
	
	public PlayerResourceManager(){
        kernel = null;
    	mediaPlayer = null;
    	musicPlayer = null;
    	context = null;
    	serviceFactory = null;
    	usage = null;
    	serviceLocator = null;
    	log = new Logger(this.getClass().getName());
    	releasingMusic = false;
	}
	
	public MediaPlayer getMediaPlayer()
    {
        log.debug("getMediaPlayer");       
        // Reads usage without a null check, so setPlayerUsage must have been called.
        if(usage.getUsage() == PlayerUsage.UsingMusicPlayer){
        	log.debug("musicplayer is using, return");
        	return null;
        } 
        
        if(musicPlayer != null)
        {
            try {
            	serviceLocator.dispatchEvent(EventType.eSwitchPlayer, new PlayerEventHolder(1));
        		if (!releasingMusic) {
        			// A player that is already stopped keeps its reference here.
        			if (!musicPlayer.isStopped()) {
            			musicPlayer.shutdown();
            			musicPlayer = null;
        			}
        		}
        		
        		
			} catch (RemoteException e) {
				e.printStackTrace();
			}
        }     
        
        // Any existing MediaPlayer is released and replaced, so each call returns a new instance.
        if(mediaPlayer != null){
    		serviceLocator.dispatchEvent(EventType.eSwitchPlayer, new PlayerEventHolder(1));
    		if(mediaPlayer != null) {
	            mediaPlayer.release();
				mediaPlayer = null;
    		}   			
    	}
        
        if(mediaPlayer == null){
        	log.debug("constructor MediaPlayer");
        	mediaPlayer = new MediaPlayer();
        	log.debug("constructored MediaPlayer");
        }
        
        return mediaPlayer;
    }
	
	public void setPlayerUsage(PlayerUsage playerUsage) {
		usage = playerUsage;
	}

	public IMusicPlayer getMusicPlayer() {
		log.debug("getMusicPlayer");
		releasingMusic = false;
		if (usage.getUsage() == PlayerUsage.UsingMVPlayer) {
			log.debug("mvplayer is using , return");
			return null;
		}

		// 释放播放器资源，
		if (kernel != null) {
			kernel.release();
			kernel = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (musicPlayer == null) {
			log.debug("getIMusicPlayer begin");
			// Up to three attempts; the result can still be null, which MediaPlayerImpl.create
			// reports as error 9.
			for (int i = 0; i < 3; i++) {
				musicPlayer = MediaSession.class.cast(serviceFactory.getService(MediaSession.class)).getEffectState();
				if (null != musicPlayer) {
					break;
				}
			}
			log.debug("getIMusicPlayer end");
		} else {
			// The held player is shut down if running and the same instance is returned, to be set
			// up again by the caller.
			log.debug("getImusicPlayer begin & not null return have & release haved");
			try {
				if (!musicPlayer.isStopped()) {
					musicPlayer.shutdown();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			log.debug("getImusicPlayer begin & released");
		}

		return musicPlayer;
	}

	public void release() {
		log.debug("release");
		if (kernel != null) {
			kernel.release();
			kernel = null;
			System.gc();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
		try {
			// The reference is cleared only when the player was not already stopped; a stopped
			// player stays held and is reused by getMusicPlayer.
			if (musicPlayer != null) {
				if (!musicPlayer.isStopped()) {
					try {
						releasingMusic = true;
						// A failed shutdown is only printed; the reference is still dropped.
						musicPlayer.shutdown();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					musicPlayer = null;
					System.gc();
				}
			}
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		usage = null;
	}

	public boolean isMusicPlaying() {
		// Returns false after release, for any usage other than music, or when no player is held.
		if (null == usage) {
			log.debug("m_UsingPlayer is null");
			return false;
		}

		if (usage.getUsage() != PlayerUsage.UsingMusicPlayer) {
			log.debug("is not music player");
			return false;
		}

		try {
		    return null != musicPlayer ? musicPlayer.isPlaying(): false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}	

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestory() {
		if (kernel != null) {
			log.debug("release ubplayerkernel");
			kernel.release();
			kernel = null;
			log.debug("released ubplayerkernel");
		}
	}

	@Override
	public void onSave() {

	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
		this.serviceLocator = EventCenter.class.cast(this.serviceFactory.getService(EventCenter.class));
	}
}
