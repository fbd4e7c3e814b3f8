/*
 * Relays every ScheduleCallback event to the presenter's listener, and for some of them first
 * updates the presenter state it shares with SeekBarListener: player, song, paused and started.
 * onBufferUpdate takes the player and song from the media controller, attaches the seek listener
 * and sets the seek range. onTrackStatus releases the controller, resets progress and lyrics to
 * zero and detaches the seek listener. onFinish resumes a player paused by a drag and clears
 * started.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.module.SongBase;

class PlayerCallbackForwarder implements ScheduleCallback {

    final PlayerPresenter owner;

    PlayerCallbackForwarder(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onTrackStatus(int status) {
        owner.log.info("onChanged --> " + status);

        // Acts only once onBufferUpdate has taken a player; without one, the listener is not told
        // of the status either.
        if (owner.player != null) {
            owner.paused = true;
            owner.listener.onTrackStatus(status);
            owner.mediaController.release();
            owner.view.onPlayStateChanged(false, owner.song);
            owner.seekView.setTimeProgress(0);
            owner.kscView.seekSmooth(0, true);
            // Detached so that drags do nothing until the next onBufferUpdate attaches it again.
            owner.seekView.setOnPlayerSeekListener(null);
        }
    }

    @Override
    public void onPlayProgress(int playTime, int bufferTime) {
        owner.seekView.setTimeProgress(playTime);

        // While a drag is active (started set by SeekBarListener), playback ticks leave the lyrics
        // alone so they do not fight the drag.
        if (!owner.started) {
            owner.kscView.seekTo(bufferTime);
        }

        owner.listener.onPlayProgress(playTime, bufferTime);
    }

    @Override
    public void onBufferUpdate(int max, int current, boolean playOnSilence) {
        owner.log.info("onPrepared");
        owner.paused = false;
        owner.player = owner.mediaController.getPlayer();
        SongBase song = owner.mediaController.getSong();
        // A null chosen song, or one identical to the controller's, simply adopts the controller's
        // song.
        if (owner.song == null || owner.song == song) {
            owner.song = song;
        } else {
            // the controller prepared another song: put the chosen one back unless it is the same source-8 song
            if (owner.song.getSource() != 8
                    || owner.song.getSource() != song.getSource()
                    || !owner.song.isSameSong(song)) {
                // For example, if the chosen song has source 3 and the controller prepared a
                // different one, the player drops to null and the controller is pointed back at
                // the chosen song; if both have source 8 and isSameSong is true, the player and
                // the chosen song stay.
                owner.player = null;
                owner.mediaController.setCurrentSong(owner.song);
            }
        }
        owner.view.onSongPlay(owner.song);
        owner.seekView.setOnPlayerSeekListener(owner.seekListener);

        owner.seekView.setMaxTimeProgress(max);
        owner.seekView.setTimeProgress(0);

        owner.listener.onBufferUpdate(max, current, playOnSilence);
    }

    @Override
    public void onPlayStateChanged(int item, boolean play) {
        owner.listener.onPlayStateChanged(item, play);
    }

    @Override
    public void onSwitchResult(int type, boolean play, boolean finished) {
        owner.listener.onSwitchResult(type, play, finished);
    }

    @Override
    public boolean isBusy() {
        return owner.listener.isBusy();
    }

    @Override
    public void onFinish() {
        // A drag paused the player (SeekBarListener): once its seek is done it plays on from there.
        if (owner.started && owner.player != null && !owner.player.isPlaying()) {
            owner.view.onPlayStateChanged(owner.player.pauseOrResume(), owner.song);
        }
        // Cleared after the resume check so that later ticks move the lyrics again.
        owner.started = false;
        owner.listener.onFinish();
    }

    @Override
    public void onShakeAction(int what) {
        owner.listener.onShakeAction(what);
    }

    @Override
    public void onVolumeChanged(int volume) {
        owner.listener.onVolumeChanged(volume);
    }

    @Override
    public void onPlayerCommand(int command) {
        owner.log.info("onError " + command);
        owner.listener.onPlayerCommand(command);
    }

    @Override
    public void onMessageCode(int code) {
        owner.listener.onMessageCode(code);
    }
}
