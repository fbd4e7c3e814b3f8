/*
 * Image load callback for the player's head icon. On success it shows the drawable and also gives
 * it to the host view as the cover; on failure it shows the default head image and clears the
 * cover by passing null.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageLoadListener;

import net.m618070.k70e43.R;

class HeadIconLoadCallback implements ImageLoadListener {

    // 内部的播放器对象
    final DiscoverPlayerFragment player;

    HeadIconLoadCallback(DiscoverPlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onImageLoaded(ImageView view, Uri uri, Drawable d) {
        view.setImageDrawable(d);
        player.host.view.setCoverDrawable(d);
    }

    @Override
    public void onLoadFailed(ImageView view, Uri uri, Drawable d) {
        ViewDrawableHelper.setImageDrawable(player.getActivity(), view, R.drawable.login_head_new);
        player.host.view.setCoverDrawable(null);
    }
}
