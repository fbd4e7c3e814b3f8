/*
 * Plays a URL through a MediaPlayer borrowed from the host's PlayerResourceManager and reports to
 * a PlayerListener. create registers usage, takes the player and installs one MediaPlayerCallback
 * for all its events. start stores the path and begins an asynchronous prepare. destroy stops
 * playback, hands the player back and clears it. Events reach the listener through
 * SurfaceVideoPlayerHandler, which reads and writes this object's package-private fields.
 */
package com.vv51.mvbox.media.player;

import android.media.MediaPlayer;
import android.os.Handler;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;

/**
 * MediaPlayer-backed sibling of MediaPlayerImpl for MVs and tones; positions kept here are in
 * seconds while MediaPlayer works in milliseconds.
 */
public class SurfaceVideoPlayer implements MediaPlayerControl
{
	Logger log = new Logger(getClass().getName());
	MediaPlayer musicPlayer = null;
	PlayerListener listener;
	/**
	 * Gates every MediaPlayer call below. stop and destroy clear it, and until it is set again
	 * those calls do nothing or report 0.
	 */
	boolean prepared = false;
	boolean destroying = false;
	boolean surfaceReady = false;
	int duration = 0;
	int startPosition = 0;
	int playPosition = 0;
	int videoWidth = 0;
	int videoHeight = 0;
	/**
	 * Built in the field initializer, so its messages run on the looper of the thread that
	 * constructs this player.
	 */
	Handler handler = new SurfaceVideoPlayerHandler(this);
	private PlayerHost host;
	private PlayerUsage usage;
	private String path = "";
	private MediaPlayerCallback playerCallback = new MediaPlayerCallback(this);

	public SurfaceVideoPlayer(PlayerHost host, PlayerListener listener) {
		this.host = host;
		this.listener = listener;
	}

	private PlayerResourceManager getPlayerFactory() {
		return host.getConfig().getService(PlayerResourceManager.class);
	}

	/**
	 * An empty path prepares nothing; a failure is reported as error 1000.
	 */
	final void prepareDataSource() {
		// Does nothing before create has supplied a player, or when start was given an empty path.
		if (musicPlayer == null || StringUtils2.isEmpty(path)) {
			return;
		}
		try {
			// The reset is needed because MediaPlayer accepts setDataSource only from its idle
			// state, and it also lets the same player be reused for a new URL. prepareAsync
			// returns at once, and readiness arrives later through the prepared listener.
			musicPlayer.reset();
			musicPlayer.setDataSource(path);
			musicPlayer.prepareAsync();
		} catch (Exception ex) {
			log.error("prepare error : " + ex.getMessage());
			// The failure is posted as message 4 with arg1 1000, so the listener hears of it on
			// the handler's thread.
			handler.sendMessage(handler.obtainMessage(4, 1000, 0));
		}
	}

	@Override
	public void create() {
		usage = new PlayerUsage();
		// Usage is registered with the resource manager before a player is requested; destroy sets
		// it back with false, false.
		usage.setUsing(false, true);
		getPlayerFactory().setPlayerUsage(usage);
		musicPlayer = getPlayerFactory().getMediaPlayer();
		if (musicPlayer == null) {
			// With no player available, error 9 is posted and no listeners are installed, so later
			// start calls return at once.
			handler.sendMessage(handler.obtainMessage(4, 9, 0));
			return;
		}
		musicPlayer.setOnBufferingUpdateListener(playerCallback);
		musicPlayer.setOnCompletionListener(playerCallback);
		musicPlayer.setOnErrorListener(playerCallback);
		musicPlayer.setOnPreparedListener(playerCallback);
		musicPlayer.setOnSeekCompleteListener(playerCallback);
		destroying = false;
	}

	@Override
	public void start(String url, int startTime) {
		if (musicPlayer == null) {
			return;
		}
		path = url;
		startPosition = startTime;
		// Sound plays without a display; a surface that arrives later is bound by its callback.
		prepareDataSource();
	}

	@Override
	public void notifyProgress(int pos) {
		if (listener != null && prepared) {
			// Takes seconds and reports both seconds and milliseconds: 12 gives (12, 12000).
			listener.onProgress(pos, pos * 1000);
		}
	}

	@Override
	public boolean handleEvent(int what, int extra) {
		return false;
	}

	@Override
	public void destroy() {
		destroying = true;
		// Removing message 1 first ends the progress loop before the player is stopped and
		// released.
		handler.removeMessages(1);
		stop();
		if (usage != null) {
			usage.setUsing(false, false);
			getPlayerFactory().setPlayerUsage(usage);
		}
		// The player is released through the manager. musicPlayer is then dropped, so every later
		// call returns early until create runs again.
		getPlayerFactory().release();
		musicPlayer = null;
		prepared = false;
		destroying = false;
	}

	@Override
	public void seekTo(int position) {
		if (musicPlayer != null && prepared) {
			// Positions come in seconds: seekTo(30) seeks to 30,000 ms.
			musicPlayer.seekTo(position * 1000);
		}
	}

	@Override
	public void selectPlayEffect(int category, int value) {
	}

	@Override
	public void stop() {
		if (musicPlayer != null && prepared) {
			// The position is saved in whole seconds before stopping, so 61,250 ms is kept as 61.
			playPosition = musicPlayer.getCurrentPosition() / 1000;
			musicPlayer.stop();
			prepared = false;
		}
	}

	@Override
	public void selectTrack(int trackId) {
		if (musicPlayer != null && prepared) {
			musicPlayer.selectTrack(trackId);
		}
	}

	@Override
	public void setPitch(int value) {
	}

	@Override
	public boolean pause() {
		if (musicPlayer != null && prepared && musicPlayer.isPlaying()) {
			musicPlayer.pause();
			return true;
		}
		return false;
	}

	@Override
	public boolean pauseOrResume() {
		// Returns true only when playback was started here; pausing, or a player that is not
		// ready, gives false.
		if (musicPlayer == null || !prepared) {
			return false;
		}
		if (musicPlayer.isPlaying()) {
			musicPlayer.pause();
			return false;
		}
		musicPlayer.start();
		return true;
	}

	@Override
	public void suspendProgress() {
		handler.removeMessages(1);
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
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
		// Unlike getDuration, which is stored in seconds, this returns MediaPlayer's own
		// milliseconds.
		return musicPlayer != null && prepared ? musicPlayer.getCurrentPosition() : 0;
	}

	@Override
	public boolean isPlaying() {
		return musicPlayer != null && prepared && musicPlayer.isPlaying();
	}
}
