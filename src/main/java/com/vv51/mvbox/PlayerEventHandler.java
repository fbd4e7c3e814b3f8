/*
 * Dispatches player messages on the given looper to the kernel's listener fields, chosen by
 * message.what. Code 1 calls onPrepared, 2 onCompletion, 3 onBufferingUpdate, 4 onSeekComplete, 5
 * onVideoSizeChanged, 100 onError, and 200 onInfo; any other code is only logged. Each callback
 * receives the player passed to the constructor rather than the kernel whose fields are read. A
 * null listener is skipped. Codes 2 and 100 also clear the kernel's playing flag.
 */
package com.vv51.mvbox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PlayerEventHandler extends Handler {
    /**
     * Player object handed to every callback. The kernel field is used only for listeners, logging
     * and state.
     */
    private UBPlayerKernel mediaKernel = null;
    final UBPlayerKernel kernel;

    public PlayerEventHandler(UBPlayerKernel theKernel, UBPlayerKernel rawMediaPlayer, Looper looper) {
        super(looper);
        this.kernel = theKernel;
        this.mediaKernel = rawMediaPlayer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Wakes one thread waiting on preparedLock, if any, before calling the prepared
            // listener, so the wake-up happens even when no listener is set.
            case 1:
                this.kernel.log.info("handleMessage : MEDIA_PREPARED begin");
                synchronized (UBPlayerKernel.preparedLock) {
                    UBPlayerKernel.preparedLock.notify();
                }
                if (this.kernel.infoListener != null) {
                    this.kernel.infoListener.onPrepared(this.mediaKernel);
                }
                this.kernel.log.info("handleMsg : MEDIA_PREPARED end");
                return;
            // Playback complete: onCompletion is called through errorListener, then the kernel is
            // marked not playing.
            case 2:
                this.kernel.log.info("handlerMessage : MEDIA_PLAYBACK_COMPLETE begin");
                if (this.kernel.errorListener != null) {
                    this.kernel.log.info("call callback : OnCompletionListene");
                    this.kernel.errorListener.onCompletion(this.mediaKernel);
                }
                this.kernel.setPlaying(false);
                this.kernel.log.info("handleMsg : MEDIA_PLAYBACK_COMPLETE end");
                return;
            // arg1 carries the buffering percentage passed to onBufferingUpdate.
            case 3:
                this.kernel.log.info("handleMsg : MEDIA_BUFFERING_UPDATE begin");
                if (this.kernel.completeListener != null) {
                    this.kernel.log.info("call callback : OnBufferingUpdateListener");
                    this.kernel.completeListener.onBufferingUpdate(this.mediaKernel, message.arg1);
                }
                this.kernel.log.info("handleMsg : MEDIA_BUFFERING_UPDATE end");
                return;
            case 4:
                this.kernel.log.info("handleMsg : MEDIA_SEEK_COMPLETE begin");
                if (this.kernel.bufferingListener != null) {
                    this.kernel.log.info("call callback : OnSeekCompleteListener");
                    this.kernel.bufferingListener.onSeekComplete(this.mediaKernel);
                }
                this.kernel.log.info("handleMsg : MMEDIA_SEEK_COMPLETE end");
                return;
            // arg1 and arg2 are passed on as the new video width and height.
            case 5:
                this.kernel.log.info("handleMsg : MEDIA_SET_VIDEO_SIZE begin");
                if (this.kernel.videoSizeListener != null) {
                    this.kernel.log.info("call callback : OnVideoSizeChangedListener");
                    this.kernel.videoSizeListener.onVideoSizeChanged(this.mediaKernel, message.arg1, message.arg2);
                }
                this.kernel.log.info("handleMsg : MEDIA_SET_VIDEO_SIZE end");
                return;
            // arg1 and arg2 go to onError as what and extra. For example, NativeInitRunnable posts
            // arg1 601 here when it has no path.
            case 100:
                this.kernel.log.info("handleMsg : MEDIA_ERROR begin");
                this.kernel.log.info("handleMsg : error(" + message.arg1 + "," + message.arg2 + ")");
                // Stays false when no error listener is set, so completion is then reported.
                boolean enableError = false;
                if (this.kernel.preparedListener != null) {
                    this.kernel.log.info("call callback OnErrorListener");
                    enableError = this.kernel.preparedListener.onError(this.mediaKernel, message.arg1, message.arg2);
                }
                // Completion is only reported when the error was not handled
                if (this.kernel.errorListener != null && !enableError) {
                    this.kernel.log.info("call callback OnCompletionListener");
                    this.kernel.errorListener.onCompletion(this.mediaKernel);
                }
                // Playing is cleared whether or not either listener ran.
                this.kernel.setPlaying(false);
                this.kernel.log.info("handleMsg : MEDIA_ERROR end");
                return;
            // arg1 and arg2 go to onInfo, and its boolean return value is ignored.
            case 200:
                this.kernel.log.info("handleMsg : MEDIA_INFO begin");
                this.kernel.log.info("handleMsg : info(" + message.arg1 + "," + message.arg2 + ")");
                if (this.kernel.seekListener != null) {
                    this.kernel.log.info("call callback OnInfoListener");
                    this.kernel.seekListener.onInfo(this.mediaKernel, message.arg1, message.arg2);
                }
                this.kernel.log.info("handleMsg : MEDIA_INFO end");
                return;
            default:
                this.kernel.log.info("handleMsg : Unknown message type" + message.what);
                return;
        }
    }
}
