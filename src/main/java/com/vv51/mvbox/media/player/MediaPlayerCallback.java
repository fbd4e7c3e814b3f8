/*
 * Receives MediaPlayer callbacks and turns them into state changes on the shared
 * SurfaceVideoPlayer plus numbered messages posted to its handler. Each callback first updates the
 * player's prepared flag or position. Only while destroying is false does it then post work to the
 * handler, so nothing is queued during teardown. Preparation drives the main path: once prepared,
 * playback seeks to the start position, starts, and records the video size.
 */
package com.vv51.mvbox.media.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaPlayer;

import com.vv51.mvbox.util.DeviceUtils;

class MediaPlayerCallback implements MediaPlayer.OnBufferingUpdateListener,
                                    MediaPlayer.OnCompletionListener,
                                    MediaPlayer.OnErrorListener,
                                    MediaPlayer.OnPreparedListener,
                                    MediaPlayer.OnSeekCompleteListener {

    final SurfaceVideoPlayer player;

    MediaPlayerCallback(SurfaceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.log.log("MediaPlayer Callback : onCompletion");
        // Completion clears prepared and rewinds playPosition to 0, so a later surface creation
        // prepares the source again instead of only reattaching the display.
        player.prepared = false;
        player.playPosition = 0;
        if (player.destroying == false) {
            player.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.log.log("MediaPlayer Callback : onError : " + what + " : " + extra);
        player.prepared = false;

        if (player.destroying == false) {
            player.handler.sendMessage(player.handler.obtainMessage(4, what, 0));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for it.
        return true;
    }

    @SuppressLint("NewApi")
    @TargetApi(16)
    @Override
    public void onPrepared(MediaPlayer mp) {
        player.log.log("MediaPlayer Callback : onPrepared");
        player.prepared = true;
        if (player.destroying == false) {
            player.log.log("mediaplayer is prepared and seeking to the start pos");

            // startPosition is multiplied by 1000 because seekTo takes milliseconds, so a start
            // position of 5 seeks to 5000.
            player.musicPlayer.seekTo(player.startPosition * 1000);
            player.log.log("seeked mediaplayer");

            player.log.log("MediaPlayer Callback : onPrepared & starting MediaPlayer");
            player.musicPlayer.start();

            // setVideoScalingMode 需要 API 16，只能用sdk版本来判断
            if (DeviceUtils.getSdkVersion() >= 16) {
                player.musicPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            player.log.log("MediaPlayer Callback : onPrepared & MediaPlayer started");

            player.handler.sendEmptyMessage(3);

            player.videoWidth = player.musicPlayer.getVideoWidth();
            player.videoHeight = player.musicPlayer.getVideoHeight();

            player.handleEvent(0, 0);

        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        player.log.log("MediaPlayer Callback : onSeekComplete");
        if (player.destroying == false) {
            player.handler.sendEmptyMessage(6);
            // Removing any pending message 1 before sending it again leaves at most one copy in
            // the queue.
            player.handler.removeMessages(1);
            player.handler.sendEmptyMessage(1);
        }
    }

}
