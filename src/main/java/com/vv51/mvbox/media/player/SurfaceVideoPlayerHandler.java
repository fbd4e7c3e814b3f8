/*
 * Turns player events into PlayerListener calls on the looper of the thread that built the
 * SurfaceVideoPlayer, and runs the progress loop. Every case first checks that the player still
 * has a MediaPlayer and a listener, so messages handled after destroy has cleared musicPlayer are
 * dropped.
 */
package com.vv51.mvbox.media.player;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the creating thread's looper. Codes: 1 progress, 2 completion, 3 prepared, 4 error, 5
 * video size, 6 seek done.
 */
class SurfaceVideoPlayerHandler extends Handler {

    final SurfaceVideoPlayer player;

    SurfaceVideoPlayerHandler(SurfaceVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 准备就绪
            case 3: {
                // Duration goes out in whole seconds, e.g. 95,400 ms becomes 95. Message 1 then
                // starts the 40 ms progress loop.
                if ((player.musicPlayer != null) && (player.listener != null)) {
                    // 获取节目时长
                    player.duration = player.musicPlayer.getDuration() / 1000;
                    // 通知外部prepared，准备就绪
                    player.listener.onPrepared(player.duration);
                    player.handler.sendEmptyMessage(1);
                }
                break;
            }

            // 播放出错
            case 4: {
                if ((player.musicPlayer != null) && (player.listener != null)) {
                    // arg1 carries the error code, such as 1000 from a failed prepare; it reaches
                    // the listener only while musicPlayer is set.
                    player.listener.onError(msg.arg1);
                }
                break;
            }

            // 播放完毕
            case 2: {
                if ((player.musicPlayer != null) && (player.listener != null)) {
                    // Only the listener is told; the player's prepared flag and stored positions
                    // are left as they are.
                    player.listener.onCompletion();
                }
                break;
            }

            // 播放进度
            case 1: {
                // Leaving without re-posting ends the 40 ms progress loop until message 1 is sent
                // again.
                if ((player.musicPlayer == null) || (player.listener == null)) {
                    break;
                }
                // The loop re-posts itself every 40 ms in all three branches, so it keeps running
                // while playback is paused or the progress bar is not ready. It reports a position
                // only when the listener is ready and the player is playing.
                if (player.listener.isProgressReady() == false) {
                    // 进度条没就绪。等40ms再来取进度。这样其实不是特别时新。
                    player.handler.sendEmptyMessageDelayed(1, 40L);
                } else {
                    if (player.musicPlayer.isPlaying() == false) {
                        player.handler.sendEmptyMessageDelayed(1, 40L);
                    } else {
                        // Position is reported as seconds and milliseconds: 61,250 ms gives (61,
                        // 61250).
                        int pos = player.musicPlayer.getCurrentPosition();
                        // 进度条就绪
                        player.listener.onProgress(pos / 1000, pos);
                        player.handler.sendEmptyMessageDelayed(1, 40L);
                    }
                }

                break;
            }

            // 视频尺寸
            case 5: {
                if ((player.musicPlayer != null) && (player.listener != null)) {

                }
                break;
            }

            // seek结束
            case 6: {
                // A seek leaves the player playing: a paused player is started before the listener
                // is told.
                if ((player.musicPlayer != null) && (player.listener != null)) {
                    // 拖动进度条，重新播放歌曲
                    if (player.musicPlayer.isPlaying() == false) {
                        player.musicPlayer.start();
                    }

                    player.listener.onSeekComplete();
                }
                break;
            }
        }
    }

}
