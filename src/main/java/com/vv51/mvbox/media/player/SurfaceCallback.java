/*
 * Ties a SurfaceView's surface lifecycle to the shared SurfaceVideoPlayer. Surface creation
 * attaches the display and, on first play, starts preparing the source; destruction detaches the
 * display.
 */
package com.vv51.mvbox.media.player;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

    final SurfaceVideoPlayer player;

    SurfaceCallback(SurfaceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        player.log.log("surfaceChanged");

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.log.log("surfaceCreated");
        if (player.destroying == false) {
            // Both branches attach the new holder, but only an unprepared player also prepares its
            // source, so preparation waits until a surface exists.
            player.surfaceReady = true;
            // 已经播放，切换activity后再回来
            if (player.prepared == true) {
                player.musicPlayer.setDisplay(holder);
            }
            // 首次播放
            else {
                // 直接将原先的surface和当前指定的节目绑定起来进行播放
                player.musicPlayer.setDisplay(holder);
                player.prepareDataSource();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.log.log("surfaceDestroyed");
        if (player.musicPlayer != null) {
            try {
                // Any exception is logged and swallowed, so surface teardown is not interrupted.
                player.musicPlayer.setDisplay(null);
            } catch (Exception ex) {
                player.log.error("MediaPlayer.setDisPlay error!!!!");
                ex.printStackTrace();
            }
        }
    }

}
