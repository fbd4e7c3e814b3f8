/*
 * Each pointer from CAVClient_GetSongPlayer maps lazily to its own Player, and the IsongPlayer
 * calls move that Player's state from prepare to start, pause, seek and stop. Refresh ticks and
 * the stop at the end are posted on the main looper's Handler, so they arrive only as the test's
 * main looper runs its posted tasks.
 */
package shadows;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vv51.vvim.vvplayer.CAVClient;
import com.vv51.vvim.vvplayer.IPlayerCallBack;
import com.vv51.vvim.vvplayer.IsongPlayer;
import com.vv51.vvim.vvplayer.vvplayerJNI;

import org.jaudiotagger.audio.AudioFileIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the song player of the room's media library (libroomav, IsongPlayer) under
 * Robolectric: a device that opens the accompaniment's file, reports it prepared with its length,
 * and once started reports a position that moves with the clock until the end, where it stops at
 * the clock's time. No sound is decoded or played. States as the app reads them: 1 stopped, 2
 * paused, 3 playing. The media client's other natives stay inert.
 */
@Implements(vvplayerJNI.class)
public class ShadowVvplayerJNI {
    private static final int STOPPED = 1;
    private static final int PAUSED = 2;
    private static final int PLAYING = 3;
    private static final long REFRESH_MS = 500;

    private static final AtomicLong nextPtr = new AtomicLong(0x2000);
    private static final Map<Long, Player> players = new ConcurrentHashMap<Long, Player>();

    private static final class Player implements Runnable {
        final Handler clock = new Handler(Looper.getMainLooper());
        IPlayerCallBack callBack;
        String path;
        int state = STOPPED;
        long duration;
        long position;
        long startedAt;

        long position() {
            return state == PLAYING ? Math.min(SystemClock.uptimeMillis() - startedAt, duration) : position;
        }

        /** The device's refresh ticks while it plays; at the end it stops by itself. */
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            long now = position();
            if (now >= duration) {
                stop(this);
                return;
            }
            if (callBack != null) {
                callBack.onRefresh(now);
            }
            clock.postDelayed(this, Math.min(REFRESH_MS, duration - now));
        }
    }

    @Implementation
    protected static long CAVClient_GetSongPlayer(long client, CAVClient self) {
        return nextPtr.addAndGet(16);
    }

    @Implementation
    protected static void IsongPlayer_setCallBack(long ptr, IsongPlayer self, long callBackPtr, IPlayerCallBack callBack) {
        player(ptr).callBack = callBack;
    }

    @Implementation
    protected static void IsongPlayer_setPath(long ptr, IsongPlayer self, String path) {
        player(ptr).path = path;
    }

    @Implementation
    protected static void IsongPlayer_prepare(long ptr, IsongPlayer self) {
        Player player = player(ptr);
        player.clock.removeCallbacks(player);
        player.state = STOPPED;
        player.position = 0;
        try {
            // getPreciseTrackLength gives seconds as a double, so a length of 183.4567 s rounds to
            // 183457 ms.
            player.duration = Math.round(AudioFileIO.read(new File(player.path)).getAudioHeader().getPreciseTrackLength() * 1000);
        } catch (Exception e) {
            if (player.callBack != null) {
                player.callBack.onError();
            }
            return;
        }
        player.state = PAUSED;
        if (player.callBack != null) {
            player.callBack.onPrepare(player.duration);
        }
    }

    @Implementation
    protected static void IsongPlayer_start(long ptr, IsongPlayer self) {
        Player player = player(ptr);
        if (player.state != PAUSED) {
            return;
        }
        play(player);
        if (player.callBack != null) {
            player.callBack.onStart();
        }
    }

    @Implementation
    protected static void IsongPlayer_pause(long ptr, IsongPlayer self, boolean pause) {
        Player player = player(ptr);
        if (pause && player.state == PLAYING) {
            player.position = player.position();
            player.state = PAUSED;
            player.clock.removeCallbacks(player);
        } else if (!pause && player.state == PAUSED) {
            play(player);
        } else {
            return;
        }
        if (player.callBack != null) {
            player.callBack.onPause(pause);
        }
    }

    @Implementation
    protected static void IsongPlayer_stop(long ptr, IsongPlayer self) {
        stop(player(ptr));
    }

    @Implementation
    protected static void IsongPlayer_seek(long ptr, IsongPlayer self, int ms) {
        Player player = player(ptr);
        player.position = Math.min(Math.max(ms, 0), player.duration);
        player.startedAt = SystemClock.uptimeMillis() - player.position;
    }

    @Implementation
    protected static long IsongPlayer_getCurrentPos(long ptr, IsongPlayer self) {
        return player(ptr).position();
    }

    @Implementation
    protected static long IsongPlayer_getDuration(long ptr, IsongPlayer self) {
        return player(ptr).duration;
    }

    @Implementation
    protected static int IsongPlayer_getState(long ptr, IsongPlayer self) {
        return player(ptr).state;
    }

    @Implementation
    protected static boolean IsongPlayer_audio_channel_switch(long ptr, IsongPlayer self, int index) {
        return true;
    }

    private static Player player(long ptr) {
        return players.computeIfAbsent(ptr, p -> new Player());
    }

    private static void play(Player player) {
        player.state = PLAYING;
        player.startedAt = SystemClock.uptimeMillis() - player.position;
        player.clock.removeCallbacks(player);
        player.clock.postDelayed(player, REFRESH_MS);
    }

    private static void stop(Player player) {
        player.clock.removeCallbacks(player);
        boolean wasOn = player.state != STOPPED;
        player.state = STOPPED;
        player.position = 0;
        if (wasOn && player.callBack != null) {
            player.callBack.onStop();
        }
    }
}
