/*
 * Holds the shared media objects of the MV player screen: brightness and volume helpers, the video
 * player and the music controller. It forwards track selection, pause and teardown to them.
 * Subclasses fill the protected fields, and every forwarding method checks for null first, so
 * calls made before setup do nothing.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.media.controller.MusicPlayer;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.util.view.BrightnessController;
import com.vv51.mvbox.util.view.VolumeController;

public class MvPlayerBaseAction extends MvPlayerBase {

    /**
     * The track is passed to the player's selectTrack. Nothing happens when there is no player.
     */
    public void selectTrack(int track) {
        if (player != null)
            player.selectTrack(track);
    }

    /**
     * Destroys the video player before releasing the controller. Both fields keep their references
     * afterwards.
     */
    public void release() {
        if (player != null)
            player.destroy();
        if (controller != null) {
            controller.release();
        }
    }

    public BrightnessController getScreenHelper() {
        return screenHelper;
    }

    public VolumeController getMediaHelper() {
        return mediaHelper;
    }

    public MusicPlayer getController() {
        return controller;
    }

    public MediaPlayerControl getPlayer() {
        return player;
    }

    protected BrightnessController screenHelper = null;

    protected VolumeController mediaHelper = null;

    protected MediaPlayerControl player = null;

    protected MusicPlayer controller = null;

    /**
     * Returns false when there is no player; otherwise it returns whatever the player's pause
     * reports.
     */
    public boolean pause() {
        boolean paused = false;
        if(player!=null){
            paused = player.pause();
        }
        return paused;
    }


}
