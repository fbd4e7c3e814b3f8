/*
 * Share callback for a song: when a token arrives it applies the token for this share type and
 * shares the stored song with an empty message.
 */
package com.vv51.mvbox.login.share;

import com.vv51.mvbox.module.SongBase;

class SongShareTask extends ShareTask {
    final ShareServiceImpl owner2;
    final SongBase song;

    SongShareTask(ShareServiceImpl owner, int shareType, SongBase song) {
        super(owner, shareType);
        this.owner2 = owner;
        this.song = song;
    }

    @Override
    public void onShareResult(ShareToken shareToken) {
        // Restarts the activity even when the token is null.
        this.owner2.shareConfig.startActivity(ShareServiceImpl.class);
        if (shareToken != null) {
            this.owner2.shareConfig.shareWithCode(shareToken, this.shareType);
            this.owner2.currentShare.share(this.song, "");
        }
    }
}
