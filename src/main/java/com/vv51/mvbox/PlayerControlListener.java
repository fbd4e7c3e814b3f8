package com.vv51.mvbox;

/**
 * Callbacks for player start, seeking to a position and volume changes.
 */
public interface PlayerControlListener {
    void onStart();

    void onSeekTo(int pos);

    void onVolumeChanged(int vol);
}
