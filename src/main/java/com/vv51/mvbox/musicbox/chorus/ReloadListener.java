/*
 * Retries after a failed load. It shows the loading indicator, reloads the singer photo, then
 * sends command 0, the number the presenter treats as building a new pager and loading the first
 * page.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.SongJsonUtil;

class ReloadListener implements ActionListener {

    final WithStarsChorusPage owner;

    ReloadListener(WithStarsChorusPage owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.log.info("reLoadData");
        owner.activity.showLoading(true, 0);
        // Checks owner.song for null, like initView.
        if (owner.song != null) {
            owner.imageLoader.displayImage(owner.singerPhoto, SongJsonUtil.getMvboxImageUrl(owner.activity,
                    owner.song.getOnlineSong().getPhoto1()));
        }
        owner.sendCommand(0);
    }

}
