package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.vvshow.master.relay.RoomEnterController;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;

/**
 * Click handler for the official ad banner; it opens a room or a web page depending on the ad's
 * jump type.
 */
class WaitActionClickListener implements View.OnClickListener {
    final MySpaceAdapter adapter;

    WaitActionClickListener(final MySpaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView) {
        int i = this.adapter.officialAd.getType();
        String str = this.adapter.officialAd.getUrl();
        this.adapter.eventTracker.logTimed(
           com.vv51.mvbox.analytics.SocialTag.getValue(),
           3, 11L);
        switch (i) {
            // Integer.parseInt throws NumberFormatException if the jump value is not numeric, and
            // the room-entered event is then skipped.
            case 3:
                // the jump value is a room id here
                RoomEnterController localRoomEnterController = new RoomEnterController();
                localRoomEnterController.setContext(this.adapter.activity);
                localRoomEnterController.initServices();
                localRoomEnterController.enterRoom(
                   this.adapter.activity, Integer.parseInt(str), "");
                this.adapter.eventTracker.logTimed(
                   com.vv51.mvbox.analytics.SocialTag.getValue(),
                   3, 12L);
                return;
            // Every other jump type treats the jump value as a page address.
            default:
                Navigator.openWebPage(new DialogParams(this.adapter.activity,
                                                       this.adapter.officialAd.getTitle(), str, 0));
        }

    }
}
