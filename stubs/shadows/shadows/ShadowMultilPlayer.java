package shadows;

import android.content.Context;
import android.os.SystemClock;

import com.vv51.mvbox.media.player.MultilPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the take's preview player of nativeaudio (MultilPlayer) under Robolectric: it opens
 * the take (raw audio in ShadowMediaTools' format) and reports its length; once started, its
 * position moves with the clock (less the pauses, or from where a seek put it), and play() returns
 * at the take's end or when stopped, as the library's play loop does. No sound is played. States
 * as the app reads them: 2 paused, 3 playing.
 */
@Implements(MultilPlayer.class)
public class ShadowMultilPlayer {
    private static final int IDLE = 0;
    private static final int PAUSED = 2;
    private static final int PLAYING = 3;

    private int state = IDLE;
    private boolean stopped;
    private long duration;
    private long position;
    private long startedAt;

    @Implementation
    protected boolean init(Context context) {
        return true;
    }

    @Implementation
    protected synchronized void setPath(String path, String fileToWrite) {
        duration = new File(path).length() * 1000 / ShadowMediaTools.PCM_BYTES_PER_SECOND;
        position = 0;
    }

    @Implementation
    protected synchronized int getDuration() {
        return (int) duration;
    }

    @Implementation
    protected synchronized void nativeStart() {
        if (!stopped && state == IDLE) {
            state = PLAYING;
            startedAt = SystemClock.uptimeMillis() - position;
            notifyAll();
        }
    }

    /** The play loop, on the player's thread: it returns at the take's end or once stopped. */
    @Implementation
    protected synchronized void play() {
        while (!stopped && position() < duration) {
            try {
                wait(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        position = position();
        state = IDLE;
    }

    @Implementation
    protected synchronized void pause(boolean status) {
        if (status && state == PLAYING) {
            position = position();
            state = PAUSED;
        } else if (!status && state == PAUSED) {
            state = PLAYING;
            startedAt = SystemClock.uptimeMillis() - position;
        }
    }

    @Implementation
    protected synchronized void seek(int millsSeconds) {
        position = Math.min(Math.max(millsSeconds, 0), duration);
        startedAt = SystemClock.uptimeMillis() - position;
    }

    @Implementation
    protected synchronized int getState() {
        return state;
    }

    @Implementation
    protected synchronized int getCurrentPos() {
        return (int) position();
    }

    @Implementation
    protected synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    @Implementation
    protected synchronized void release() {
        stop();
    }

    private long position() {
        return state == PLAYING ? Math.min(SystemClock.uptimeMillis() - startedAt, duration) : position;
    }
}
