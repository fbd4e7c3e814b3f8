/*
 * Handles the same surface lifecycle as SurfaceCallback, but for a TextureView. Each available
 * SurfaceTexture is wrapped in a new Surface and handed to the MediaPlayer, which prepares the
 * source on first play. The surface is detached when the texture is destroyed, and size changes
 * and frame updates are ignored.
 */
package com.vv51.mvbox.media.player;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {

    final SurfaceVideoPlayer player;

    SurfaceTextureCallback(SurfaceVideoPlayer player) {
        this.player = player;
    }

    @TargetApi(14)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        player.log.log("onSurfaceTextureAvailable");
        if (player.destroying == false) {
            player.surfaceReady = true;
            // 已经播放，切换activity后再回来
            if (player.prepared == true) {
                // A player that is already prepared, such as one returning to the activity, only
                // needs the new surface and is not prepared again.
                Surface s = new Surface(surface);
                player.musicPlayer.setSurface(s);
            }
            // 首次播放
            else {
                // 直接将原先的surface和当前指定的节目绑定起来进行播放
                Surface s = new Surface(surface);
                player.musicPlayer.setSurface(s);
                player.prepareDataSource();
            }
        }
    }

    @TargetApi(14)
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        player.log.log("surfaceDestroyed");
        if (player.musicPlayer != null) {
            try {
                // Exceptions are logged and swallowed, so the destroy callback still returns.
                player.musicPlayer.setSurface(null);
            } catch (Exception ex) {
                player.log.error("MediaPlayer.setSurface error!!!!");
                ex.printStackTrace();
            }
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


}
