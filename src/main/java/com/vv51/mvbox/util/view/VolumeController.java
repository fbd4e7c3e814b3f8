/*
 * Wraps the AudioManager volume of one stream type chosen at construction. The constructor accepts
 * only six stream constants and caches the maximum and current volume at that moment. setVolume
 * changes the stream and the cached value only for values from 0 to the maximum, and the getters
 * answer from the cache, not from the system.
 */
package com.vv51.mvbox.util.view;

import android.content.Context;
import android.media.AudioManager;

import com.vv51.mvbox.log.Logger;

public class VolumeController {

private Logger log = new Logger(getClass().getName());
	
	private Context context = null;
	private int streamType = 0;
	private int volume = 0;
	private int maxVolume = 0;

	private AudioManager audioManager = null;

	public VolumeController(Context tContext,int tStreamType) throws Exception{
		log.debug("WidgetControlSystemVolume()");
		
		this.context = tContext;
		this.streamType = tStreamType;

		initVolume();
	}

	private void initVolume() throws Exception {

		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		switch (streamType) {

			case AudioManager.STREAM_VOICE_CALL: {
				log.debug("STREAM_VOICE_CALL");
				break;
			}
	
			case AudioManager.STREAM_SYSTEM: {
				log.debug("STREAM_SYSTEM");			
				break;
			}
	
			case AudioManager.STREAM_RING: {
				log.debug("STREAM_RING");			
				break;
			}
	
			case AudioManager.STREAM_MUSIC: {
				log.debug("STREAM_MUSIC");			
				break;
			}
	
			case AudioManager.STREAM_ALARM: {
				log.debug("STREAM_ALARM");			
				break;
			}
	
			case AudioManager.STREAM_NOTIFICATION: {
				log.debug("STREAM_NOTIFICATION");			
				break;
			}
	
			// Any other stream type throws, so the constructor fails and no controller is created.
			default:{
				log.debug("AudioManager type --> ERROR!");			
				throw new Exception("AudioManager type --> ERROR!");
			}
		}
		
		maxVolume = audioManager.getStreamMaxVolume(streamType);
		volume = audioManager.getStreamVolume(streamType);
	}
	
	public int getMaxVolume() {
		return maxVolume;
	}

	public void setVolume(int value){
		log.debug("setVolume --> " + value);

		if(value >= 0 && value <= maxVolume){
			// Flags 0 changes the level without showing the system volume panel or playing a
			// sound.
			audioManager.setStreamVolume(streamType, value, 0);
			this.volume = value;
		}
	}
	
	public int getVolume(){
		return volume;
	}
	
	public float getVolumePercent(){
		// For example, volume 5 with a maximum of 15 gives about 33.3.
		return volume * 100f / maxVolume;
	}
	
}
