/*
 * Records which player the caller wants; the MV flag wins over the music flag, e.g. setUsing(true,
 * true) gives UsingMVPlayer, setUsing(true, false) gives UsingMusicPlayer and setUsing(false,
 * false) gives UsingIdle.
 */
package com.vv51.mvbox.media.player;

import com.vv51.mvbox.log.Logger;

public class PlayerUsage {
    private Logger log;
	public static final int UsingIdle = 0;
	public static final int UsingMVPlayer = 1;
	public static final int UsingMusicPlayer = 2;

	public PlayerUsage() {
	    log = new Logger(this.getClass().getName());
		usage = UsingIdle;
		mvUsing = false;
		musicUsing = false;
	}

	public int getUsage() {
		return usage;
	}

	public void setUsing(boolean music, boolean mv) {
	    log.debug("setUsing, music : " + music + ", mv : " + mv);
		musicUsing = music;
		mvUsing = mv;
		if (mvUsing)
			usage = UsingMVPlayer;
		else
		if (musicUsing)
			usage = UsingMusicPlayer;
		else
		    usage = UsingIdle;
	}

	private int usage;
	private boolean mvUsing;
	private boolean musicUsing;
}
