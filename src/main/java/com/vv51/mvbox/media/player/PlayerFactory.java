/*
 * Static factory methods for each player type; every call constructs a new instance, and both
 * video players are returned as MediaPlayerControl.
 */
package com.vv51.mvbox.media.player;

import android.content.Context;

public class PlayerFactory {
    public static MultilPlayer createPlayer(Context context) {
        return new MultilPlayer(context);
    }

    public static MediaPlayerControl createTextureVideoPlayer(PlayerHost model, PlayerListener listener) {
        return new MediaPlayerImpl(model, listener);
    }

    public static MediaPlayerControl createSurfaceVideoPlayer(PlayerHost model, PlayerListener listener) {
        return new SurfaceVideoPlayer(model, listener);
    }
}
