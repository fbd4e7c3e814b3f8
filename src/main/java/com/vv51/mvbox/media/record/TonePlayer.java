/*
 * Plays back a finished recording for review: startTonePlay builds an audio player over the diff
 * file, plus the music file unless the mode is ACAPPELLA, and for VIDEO recordings starts a video
 * player over the backup file. funcCode marks the session as playing (3) or idle (4). Progress
 * reaches the ToneCallback every 40 ms through ProgressHandler, PlayerEventListener keeps the
 * audio in step with the video after seeks, and PlayerCompleteListener frees the audio player when
 * playback ends. beginSeek stops progress reports and endSeek performs the seek and restarts them.
 */
package com.vv51.mvbox.media.record;

import android.os.Handler;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.media.player.MultilPlayer;
import com.vv51.mvbox.media.player.PlayerFactory;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.media.player.PlaybackListener;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

public class TonePlayer
{
	private Logger log = new Logger(this.getClass().getName());
	
	private SongBase moduleConfig = null;
	
	/**
	 * Audio player over the recorded files; the completion listener releases it and sets it to
	 * null when playback ends.
	 */
	MultilPlayer player = null;
	
	/**
	 * Created in every session but started only for VIDEO recordings.
	 */
	MediaPlayerControl mvPlayer = null;
	
	private ServiceFactory serviceLocator = null;
	
	private PlayerHost playerHost = null;
	
	private RecordParams params = null;
	
	EventCenter eventCenter = null;
	
	// 3: tone playing, 4: idle
	int funcCode = 4;
	
	ToneCallback toneCallback;
	
	Handler progressHandler = new ProgressHandler(this);
	
	private PlaybackListener playerEventListener = new PlayerCompleteListener(this);
	
	private PlayerListener playerCompleteListener = new PlayerEventListener(this);
	
	public TonePlayer(RecordParams rParams, ToneCallback cb)
	{
		this.params = rParams;
		this.playerHost = rParams.getPlayerHost();
		this.moduleConfig = this.playerHost.getModule();
		this.serviceLocator = this.playerHost.getConfig();
		this.toneCallback = cb;
		this.eventCenter = this.serviceLocator.getService(EventCenter.class);
	}
	
	public void startTonePlay()
	{
		this.log.info("startTonePlay");
		// Set first so the setToneVolume calls below pass their funcCode check.
		this.funcCode = 3;
		
		this.player = PlayerFactory.createPlayer(this.params.getContext());
		
		this.mvPlayer = PlayerFactory.createSurfaceVideoPlayer(this.playerHost, this.playerCompleteListener);
		
		this.player.initialize();
		
		this.player.setListener(this.playerEventListener);
		
		String tempPath = RecordPathManager.getInstance(this.serviceLocator).getDiffPath();
		if(RecordMode.ACAPPELLA == this.params.getRecordType())
		{
			this.player.setPath(tempPath, null);
		}
		else
		{
			String musicPath = RecordPathManager.getInstance(this.serviceLocator).getMusicPath();
			this.player.setPath(tempPath, musicPath);
		}
		
		this.player.extendToEnd(this.params.isEffectEnabled());
		
		float pRatio = this.params.getPitchRatio();
		this.setToneVolume(pRatio, 2);
		float realVol = this.params.getVolume();
		this.setToneVolume(realVol, 1);
		int sampleRate = this.params.getSampleRate();
		this.selectPitch(sampleRate, 1);
		
		int channelCount = this.params.getChannelCount();
		this.selectEffect(channelCount);
		
		int duration = this.player.getDuration();
		// Integer division drops the remainder, so 183500 becomes 183 before it reaches
		// onToneReady.
		duration = duration / 1000;
		
		this.toneCallback.onToneReady(duration, this.funcCode);
		
		// Starts the 40 ms progress loop before playback begins.
		this.progressHandler.sendEmptyMessageDelayed(100, 40);
		
		if(RecordSource.VIDEO == this.params.getStatusType())
		{
			String mvPath = RecordPathManager.getInstance(this.serviceLocator).getBackupPath();
			this.mvPlayer.create();
			this.mvPlayer.start(mvPath, 0);
		}
		
		// Audio starts after the video player, which in VIDEO sessions is already started at
		// position 0.
		this.player.start();
		
		int bufferSize = this.params.getBufferSize();
		this.moveSound(bufferSize);
	}
	
	// volumeFunc 1 sets the system (music) track, 2 the own (voice) track
	protected void setToneVolume(float volume, int volumeFunc)
	{
		this.log.info("toneSetVolue, volume : " + volume + "; volumeFunc : " + volumeFunc);
		// Ignores calls outside a playing session, for example after release sets funcCode back to
		// 4.
		if(3 != this.funcCode)
		{
			this.log.info("func code error, return");
			return;
		}
		if(1 == volumeFunc)
		{
			if(null == this.player)
			{
				this.log.info("system player core is null, return");
				return;
			}
			this.player.setVolume(volume, 0);
		}
		else if(2 == volumeFunc)
		{
			if(null == this.player)
			{
				this.log.info("self player core is null, return");
				return;
			}
			this.player.setVolume(volume, 1);
		}
	}
	
	protected void seekTone(int sec)
	{
		this.log.info("toneSeeking, pos : " + sec);
		if(null == this.player)
		{
			this.log.info("system player core is null, return");
			return;
		}
		if(null != this.toneCallback)
		{
			// Only reports the target to the callback, scaled by 1000 (sec 12 becomes 12000); the
			// player itself is not moved here.
			this.toneCallback.onToneSeek(sec * 1000, this.funcCode);
		}
	}
	
	public void selectPitch(int sampleRate, int pitchFunc)
	{
		this.log.info("selectPitch, pitch : " + sampleRate + ", func code : " + pitchFunc);
		if(null == this.player)
		{
			this.log.info("self player core is null, return");
			return;
		}
		// pitchFunc is only logged; the player always receives 1 as its second argument.
		this.player.setPitch(sampleRate, 1);
	}
	
	protected void endSeek(int pos)
	{
		this.log.info("toneEndSeek, pos : " + pos);
		if(null == this.player)
		{
			this.log.info("system player core is null, return");
			return;
		}
		// In VIDEO sessions only the video player is sought, and
		// PlayerEventListener.onSeekComplete then moves the audio to match; audio-only sessions
		// seek the audio directly to pos times 1000.
		if(RecordSource.VIDEO == this.params.getStatusType())
		{
			if(null == this.mvPlayer)
			{
				this.log.info("system mv player core is null, return");
				return;
			}
			this.mvPlayer.seekTo(pos);
		}
		else
		{
			this.player.seek(pos * 1000);
			// 2: paused
			if(this.player.getState() == 2)
			{
				this.player.pause(false);
				if(null != this.eventCenter)
				{
					SongParam songParam = new SongParam();
					songParam.setFlag(false);
					this.eventCenter.dispatchEvent(EventType.eTonePlayCtrl, songParam);
				}
			}
		}
		// Restarts the progress loop that beginSeek stopped; ProgressHandler removes duplicates,
		// so only one tick stays pending.
		this.progressHandler.sendEmptyMessage(100);
	}
	
	public boolean togglePause()
	{
		this.log.info("tonePauseResume");
		// Returns true only when it resumed a paused audio player, and false when it paused or the
		// state was neither 2 nor 3. In VIDEO sessions the video player is toggled first, and a
		// missing video player returns false at once.
		boolean ret = false;
		if(null != this.player)
		{
			if(RecordSource.VIDEO == this.params.getStatusType())
			{
				if(null == this.mvPlayer)
				{
					return false;
				}
				this.mvPlayer.pauseOrResume();
			}
			// 2: paused, 3: playing
			if(this.player.getState() == 2)
			{
				this.player.pause(false);				
				ret = true;
			}
			else if(this.player.getState() == 3)
			{
				this.player.pause(true);
			}
		}
		return ret;
	}
	
	protected void beginSeek()
	{
		this.log.info("toneBeginSeek");
		if(null == this.player)
		{
			this.log.info("system player core is null, return");
			return;
		}
		if(RecordSource.VIDEO == this.params.getStatusType())
		{
			if(null == this.mvPlayer)
			{
				this.log.info("system mv player core is null, return");
				return;
			}
			this.mvPlayer.suspendProgress();
		}
		this.progressHandler.removeMessages(100);
	}
	
	protected void selectEffect(int effectFunc)
	{
		this.log.info("toneSelectEffect");
		if(null == this.player)
		{
			this.log.info("tone mic player is null, return");
			return;
		}
		this.player.setEffect(effectFunc, 0);
	}
	
	public void stopTone()
	{
		this.log.info("stopTone");
		if(null != this.player)
		{
			this.player.stop();
		}
		if(RecordSource.VIDEO == this.params.getStatusType())
		{
			if(null != this.mvPlayer)
			{
				this.mvPlayer.stop();
			}
		}
	}
	
	public void moveSound(int bufferSize)
	{
		this.log.info("moveSound");
		if(null == this.player)
		{
			this.log.info("tone mic player is null, return");
			return;
		}
		this.player.movesound(bufferSize);
	}
	
	/**
	 * The audio player is stopped but not released, while the video player is destroyed. Pending
	 * ticks are removed before progressHandler becomes null, so no queued tick runs; beginSeek,
	 * endSeek and startTonePlay must not be called after this.
	 */
	public void release()
	{
		this.log.info("release begin");
		if(null != this.player)
		{
			this.player.stop();
		}
		if(null != this.mvPlayer)
		{
			this.mvPlayer.destroy();
			this.mvPlayer = null;
		}
		
		this.moduleConfig = null;
		this.serviceLocator = null;
		this.playerHost = null;
		this.funcCode = 4;
		this.progressHandler.removeMessages(100);
		this.progressHandler = null;
		this.log.info("release end");
	}
}
