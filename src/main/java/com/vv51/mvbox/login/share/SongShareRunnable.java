/*
 * Background job for a song share: loads the shareItem's photo1 thumbnail into thumbData, uses the
 * default thumb when that is null, then posts the song status.
 */
package com.vv51.mvbox.login.share;

class SongShareRunnable implements Runnable {
    final SinaWeiboShare owner;

    SongShareRunnable(SinaWeiboShare owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.thumbData = this.owner.downloadThumb(this.owner.shareItem.getOnlineSong().getPhoto1());
        if (this.owner.thumbData == null) {
            this.owner.thumbData = this.owner.getDefaultThumb();
        }
        this.owner.postSongStatus(this.owner.shareItem);
    }
}
