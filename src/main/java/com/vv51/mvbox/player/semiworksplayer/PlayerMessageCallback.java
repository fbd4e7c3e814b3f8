/*
 * Applies load results on the presenter's handler thread. Message 4 carries the space av info that
 * decides logo visibility. Message 0 carries the work info that becomes playList and goes to the
 * view.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.ActivityInfo;
import com.vv51.mvbox.module.WorkInfo;

class PlayerMessageCallback implements Handler.Callback {
    final SemiworksPlayerPresenter presenter;

    PlayerMessageCallback(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Space av info loaded
            case 4:
                this.presenter.spaceAv = (ActivityInfo) msg.obj;
                // The logo shows only for a non-null info whose activity id is above zero.
                if (this.presenter.spaceAv == null || this.presenter.spaceAv.getActivityId() <= 0) {
                    this.presenter.view.setLogoVisible(false);
                } else {
                    this.presenter.view.setLogoVisible(true);
                }
                return false;
            // Work info loaded
            case 0:
                // Null work info keeps the previous playList, so showSpaceInfo gets the old value,
                // or null if nothing was ever loaded.
                if (msg.obj != null) {
                    this.presenter.playList = (WorkInfo) msg.obj;
                    this.presenter.playList.fillSong(this.presenter.currentItem);
                }
                this.presenter.view.showSpaceInfo(this.presenter.playList);
                return false;
            default:
                return false;
        }
    }
}
