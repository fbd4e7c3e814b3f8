/*
 * Controls a remote IMusicPlayer for one playback session. create registers music usage with
 * PlayerResourceManager, obtains the player, attaches PlayerCallback and wraps the player's
 * effecter in an EffectController; start then hands the path to the player and calls play. The
 * player answers asynchronously through PlayerCallback, which sets prepared and posts messages to
 * PlayerHandler; the handler reads the duration, applies any pending effect, notifies the
 * PlayerListener and runs a 40 ms progress poll. Most commands do nothing until prepared is true,
 * and destroy stops the player, gives it back to the manager and resets the session state.
 */
package com.vv51.mvbox.media.player;

import android.os.Handler;
import android.os.RemoteException;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.IUBEffecter;
import com.vv51.mvbox.media.MusicPlayerCallback;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.media.IMusicPlayer;
import com.vv51.mvbox.media.effect.EffectController;
import com.vv51.mvbox.media.effect.EffectOutput;

/**
 * Drives a IMusicPlayer obtained from PlayerResourceManager; positions and duration kept
 * here are in seconds while the service works in milliseconds.
 */
public class MediaPlayerImpl implements MediaPlayerControl
{
	com.vv51.mvbox.log.Logger log;
	com.vv51.mvbox.media.IMusicPlayer musicPlayer;
	
	/**
	 * Receives every playback notification; PlayerHandler checks it for null before most calls.
	 */
	PlayerListener listener;
	private PlayerUsage usage;
	boolean prepared; //true once the player has been prepared
    boolean destroying; //true - destroying 
    int duration; //in seconds.
    private PlayerHost serviceHolder;
    private EventCenter serviceLocator;
    private String path;
    int startPosition;  //in seconds
    int lastPosition;  //position where playback was last stopped, in seconds
    /**
     * Stays null when create fails before the effecter is wrapped, so setVolume and setPitch check
     * it.
     */
    private EffectOutput effecter;
    /**
     * Effect chosen before preparation; a value of -1 means nothing is pending, and applyEffect
     * then skips it.
     */
    int pendingCategory;
    int pendingEffectValue;
    /**
     * Last requested gain, kept so PlayerCallback.onStart can apply it once the player is
     * prepared.
     */
    float volume;
	private MusicPlayerCallback playerCallback;
	/**
	 * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
	 * that builds this object.
	 */
	Handler handler;
    

    /**
     * Only listener, serviceHolder and serviceLocator come from outside; everything else starts at
     * the idle values that destroy restores.
     */
    public MediaPlayerImpl(PlayerHost serviceHolder, PlayerListener listener){
    	log = new Logger(this.getClass().getName());
    	musicPlayer = null;
    	this.listener = null;
    	
    	prepared = false;
    	destroying = false;
    	duration = 0;
    	this.serviceHolder = null;
    	this.serviceLocator = null;
    	path = "";
    	startPosition = 0;
    	lastPosition = 0;
    	effecter = null;
    	pendingCategory = 0;
    	pendingEffectValue = -1;
    	volume = 1.0f;
    	// Both helpers keep a back reference to this object and read or write its package-private
    	// fields.
    	playerCallback = new PlayerCallback(this);
    	handler = new PlayerHandler(this);
    	
    	this.listener = listener;   	
        this.serviceHolder = serviceHolder;        
        this.serviceLocator = EventCenter.class.cast(this.serviceHolder.getConfig().getService(EventCenter.class));    	

	}
    
    /**
     * Called from the PREPARED message with the pending pair; when no effect was selected the
     * value is still -1 and only a log line results.
     */
    final void applyEffect(int category, int value){
    	if(effecter != null && -1 != value){
    		effecter.selectEffect(category, value);
    	}else{
    		log.debug("effecter is null or category error");
    	}
    }
   
    /**
     * Only starts loading; actual playback begins in PlayerCallback.onStart, which seeks to
     * startPosition and resumes. Any failure posts ERROR with arg1 1000, which reaches
     * listener.onError(1000).
     */
    private void prepareDataSource()
    {
        if (StringUtils2.isEmpty(path)) {
        	log.debug("path is null , return");
        	return;
        }
        try
        {
        	log.debug((new StringBuilder()).append("setting datasource to musicplayer, source : ").append(path).toString());
        	musicPlayer.setDataSource(path);
        	log.debug("setted datasource to musicplayer");
        	log.debug("preparing musciplayer");
        	musicPlayer.play();
        } catch(Exception ex){
        	ex.printStackTrace();
        	log.debug((new StringBuilder()).append("start exception : ").append(ex.getMessage()).toString());
        	handler.sendMessage(handler.obtainMessage(PlayerHandler.ERROR, 1000, 0));
        }
       
    }

    /**
     * The progress loop reposts itself every 40 ms, so removing the queued message ends it.
     */
    private void stopProgressUpdates()
    {
    	handler.removeMessages(PlayerHandler.PROGRESS_UPDATE);
    }

    private void stopBufferingUpdates()
    {
    	handler.removeMessages(PlayerHandler.BUFFERING_UPDATE);
    }

    private PlayerResourceManager getPlayerFactory()
    {
        return serviceHolder.getConfig().getService(PlayerResourceManager.class);
    }
	
    
	@Override
	public void create() {
	    log.debug("create");
        usage = new PlayerUsage();
        
        log.debug("create 1");
		usage.setUsing(true, false);
        log.debug("create 2");
        getPlayerFactory().setPlayerUsage(usage);
    	
        log.debug("create 4");
        musicPlayer = getPlayerFactory().getMusicPlayer();

        log.debug("create 5");
        if(null == musicPlayer){
        	log.error("null musicplayer, return");
        	handler.sendMessage(handler.obtainMessage(PlayerHandler.ERROR, 9, 0));
        	return;
        }
        
        log.debug("setting callback");
        // A RemoteException here is only printed, so the session can continue with effecter still
        // null.
        try {
        	musicPlayer.setCallback(playerCallback);
        	
        	log.debug("create 6");
        	musicPlayer.createKernel();

        	log.debug("create SelfIpcUBEffecter(is a wrapper)");
        	IUBEffecter ubEffecter = musicPlayer.getEffecter();
			log.debug("create 7");
			effecter = new EffectController(ubEffecter);
			log.debug("created SelfIpcUBEffecter(is a wrapper)");

			musicPlayer.setLooping(0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        log.debug("setted callback");
        
        // Cleared only after setup so callbacks raised during setup are still treated as live.
        destroying = false;               
	}

	public  void setVolume(float gain) {
	    log.debug("setVolume, gain : " + gain);
		// The gain is stored even when the player is not ready, so onStart can apply it later.
		if(musicPlayer == null || !prepared || effecter == null){
			log.debug("self player is null or not prepared or effecter is null, return");
			
			volume = gain;
			return;
		}
		
		volume = gain;
		effecter.setRate(gain);
	}

	@Override
	public void notifyProgress(int position) {
		if(musicPlayer == null || !prepared){
			log.debug("player is null or not prepared , return");
			return;
		}
		if(listener != null)
			listener.onProgress(position, position * 1000);
	}

	@Override
	public void start(String path, int position) {
	    log.debug("start");
		if(musicPlayer == null){
			log.debug("null musicplayer to start and return");
			return;
		}
		
        log.debug("starting musicplayer");
		this.path = path;
		startPosition = position;
		prepareDataSource();
		log.debug("started musciplayer");
	}


	@Override
	public boolean handleEvent(int what, int extra) {
		return false;
	}

	@Override
	public void destroy() {
        log.debug("destroy");
        
		destroying = true;
		stopProgressUpdates();
		stopBufferingUpdates();
		// Stopping before release records lastPosition while the player is still reachable.
		stop();
		usage.setUsing(false, false);
		getPlayerFactory().setPlayerUsage(usage);
		
		getPlayerFactory().release();
		musicPlayer = null;
		log.debug("released the musicplayer");
		
        pendingCategory = 0;
        pendingEffectValue = -1;
        volume = 1.0f;
        destroying = false;     
        prepared = false;
	}


	@Override
	public void seekTo(int position) {
        if(musicPlayer == null || !prepared){
        	log.debug("player is null or not prepared , return");
        	return;
        }
        log.debug("seeking the musicplayer");
        try {
			musicPlayer.seekTo(position * 1000);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        log.debug((new StringBuilder()).append("seeked the musicplayer to ").append(position).append("s").toString());
	}


	@Override
	public void selectPlayEffect(int category, int value) {
		log.debug("selectPlayEffect");
		if (!prepared) {
			pendingCategory = category;
			pendingEffectValue = value;
		} else {
			applyEffect(category, value);
		}
	}


	@Override
    public void stop() {
		log.debug("stop");
        if(musicPlayer == null || !prepared) {
        	log.debug("null musicplayer or not prepared , return ");
        	return;
        }
        try {
			// Playback within 5 seconds of the end counts as finished: with duration 200, a
			// position of 196000 ms gives 196, and 201 > 200 stores 0, while 150000 ms stores 150.
			int tmpLastPosition = musicPlayer.getPosition() / 1000;  //position where playback stops, in seconds
			if(tmpLastPosition + 5 <= duration){
				lastPosition = tmpLastPosition;
			} else {
				lastPosition = 0;
			}

            log.debug("stopping the musicplayer");
            musicPlayer.stop();
            log.debug("stopped the musicplayer");
            prepared = false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }


    @Override
	public void selectTrack(int index) {
        log.debug((new StringBuilder()).append("selectTrack : ").append(index).toString());
        if(musicPlayer == null || !prepared){
        	log.debug("player is null or not prepared , return");
        	return;
        }
        try {
			musicPlayer.setSpeed(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}


	@Override
	public void setPitch(int pitch) {
        log.info((new StringBuilder()).append("setPitch : pitch = ").append(pitch).toString());
        if(musicPlayer == null || !prepared || effecter == null){
        	log.debug("self player is null or not prepared or effecter is null, return");
        	return;
        }
        effecter.setEffect(pitch);
	}


	@Override
	public boolean pause() {
        if(musicPlayer == null || !prepared) {
        	log.debug("player is null or not prepared , return ");
        	return false;
        }
        try {
			if(musicPlayer.isPlaying()) {
				log.debug("pausing musicplayer");
				musicPlayer.pause();
				log.debug("paused musicplayer");
				return true;
			}
			return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}  
        return false;
	}


	@Override
	public boolean pauseOrResume() {
        if(musicPlayer == null || !prepared) {
        	log.debug("player is null or not prepared , return ");
        	return false;
        }
        try {
			if(musicPlayer.isPlaying()) {
				log.debug("pausing musicplayer");
				musicPlayer.pause();
				log.debug("paused musicplayer");
				return false;
			} else {
			    log.debug("resuming musicplayer");
			    musicPlayer.resume();
			    log.debug("resumed musicplayer");
			    return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return false;
	}


	@Override
	public void suspendProgress() {
		if(musicPlayer == null || !prepared){
			log.debug("player is null or not prepared , return");
			return;
		}
		stopProgressUpdates();
	}


	@Override
	public int getVideoWidth() {
		return 0;
	}


	@Override
	public int getVideoHeight() {
		return 0;
	}


	@Override
	public void onResume() {

	}


	@Override
	public void onPause() {

	}


	@Override
	public int getDuration() {
		return duration;
	}


	@Override
	public int getCurrentPosition() {
    	if(musicPlayer == null || !prepared) {
			log.debug("player is null or not prepared , return");
			return 0;
		}
		try {
			return musicPlayer.getPosition();
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
		return 0;
	}


	@Override
	public boolean isPlaying() {
		log.debug("isPlaying");
		if (musicPlayer == null || !prepared) {
			log.debug("self player core is null, return");
			return false;
		}
		try {
			return musicPlayer.isPlaying();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
}
