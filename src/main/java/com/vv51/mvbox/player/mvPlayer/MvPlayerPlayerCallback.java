/*
 * Translates video player events into control updates and timing for the media control action.
 * Buffering percentages travel as message 2 to the control. Progress updates move the seek
 * position and hide loading only when the position changes, and completion asks the control to
 * advance. onPrepared sets the duration, resumes playback, passes the screen size and finishes the
 * load-time measurement begun in onPlayPath.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.os.Message;
import android.util.DisplayMetrics;

import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.util.ViewUtils;

import java.util.Date;

class MvPlayerPlayerCallback implements PlayerListener {

    final MvPlayerMediaControlAction owner;

    MvPlayerPlayerCallback(MvPlayerMediaControlAction mvPlayerMediaContorAction) {
        owner = mvPlayerMediaContorAction;
    }

    @Override
    public boolean isProgressReady() {
        return owner.autoPlay;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        owner.log.debug((new StringBuilder()).append("onCache --> percent : ").append(percent).toString());
        // The message is obtained from the owner's handler but sent through the control. The
        // message handler turns it into onLoadingProgress.
        Message message = owner.getHandler().obtainMessage();
        message.what = 2;
        message.arg1 = percent;
        owner.control.sendMessage(message);
    }

    @Override
    public void onProgress(int position, final int duration) {
        // Repeated positions are dropped, so the screen only updates when the position changes.
        if (position != owner.playingIndex) {
            owner.playingIndex = position;
            owner.control.onSeeking(position);
            owner.control.setLoading(false);
        }
        // After onSeekComplete clears cacheFinished, the first progress tick reports 100% exactly
        // once.
        if (!owner.cacheFinished) {
            owner.cacheFinished = true;
            onBufferingUpdate(100);
        }
    }

    @Override
    public void onSeekComplete() {
        owner.setCacheFinished(false);
    }

    @Override
    public void onCompletion() {
        owner.log.info("onComplete");
        // Resetting to -1 lets the next song's first progress update pass the change check.
        owner.playingIndex = -1;

        // Auto-advance only happens while a controller exists.
        if (owner.controller != null) {
            owner.control.onClickAutoNext();
        }
    }

    @Override
    public void onError(int errorCode) {
        owner.log.info((new StringBuilder()).append("onError --> ").append(errorCode).toString());
        owner.control.onPause();

    }

    @Override
    public void onPrepared(int duration) {
        owner.log.info((new StringBuilder()).append("onPrepared --> ").append(duration).toString());
        owner.log.info((new StringBuilder()).append("onPrepared --> ").append("Height : ").append(owner.player.getVideoHeight())
                .append("\t").append("Width : ").append(owner.player.getVideoWidth()).toString());

        owner.playingIndex = -1;
        owner.control.clearMessages();
        owner.control.setDuration(duration);
        owner.control.setLoading(false);
        owner.control.onResumePlayback();
        DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(owner.activity);
        // Passes the screen's width and height in pixels to the player.
        owner.player.handleEvent(displayMetrics.widthPixels, displayMetrics.heightPixels);
        
        owner.control.setShengDao(owner.controller.getCurrentSong().getVocalId());

        // startPosition receives the duration reported here.
        owner.startPosition = duration;
        if (!owner.controller.getCurrentSong().isLocal() && owner.controller.getCurrentSong().getOnlineSong().getIsNative() == 0) {
            // Turns the onPlayPath timestamp into elapsed ms; for example, 1,000,000 to 1,002,300
            // gives 2300. The play clock then starts from now.
            owner.loadDuration = (new Date()).getTime() - owner.loadDuration;
            owner.playStartTime = (new Date()).getTime();
            owner.statReportable = true;
        }
        owner.currentSong = owner.controller.getCurrentSong();
        // Reports 100% so the loading display completes.
        onBufferingUpdate(100);
    }
}
