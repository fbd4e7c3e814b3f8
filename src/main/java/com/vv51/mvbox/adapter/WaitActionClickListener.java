/*
 * Click handler for the adapter's official ad entry. It logs a click, then acts on the ad type:
 * type 3 enters a live room, and any other type opens the ad URL as a web page titled with the
 * ad's title.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.vvshow.master.relay.RoomEnterController;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;

class WaitActionClickListener implements View.OnClickListener {
    final MySpaceAdapter adapter;

    WaitActionClickListener(final MySpaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int jumpType = this.adapter.officialAd.getType();
        String jumpValue = this.adapter.officialAd.getUrl();
        this.adapter.eventTracker.logTimed(
           com.vv51.mvbox.analytics.SocialTag.getValue(),
           3, 11L);
        switch (jumpType) {
            case 3:
                // the jump value is a room id here
                RoomEnterController roomEnterController = new RoomEnterController();
                // The controller gets the activity context, and its services are initialised,
                // before enterRoom is called.
                roomEnterController.setContext(this.adapter.activity);
                roomEnterController.initServices();
                // parseInt accepts only a decimal integer string. Any other value throws
                // NumberFormatException out of onClick, and the second event is not logged.
                roomEnterController.enterRoom(
                   this.adapter.activity, Integer.parseInt(jumpValue), "");
                this.adapter.eventTracker.logTimed(
                   com.vv51.mvbox.analytics.SocialTag.getValue(),
                   3, 12L);
                return;
            default:
                // Every type other than 3, including unknown ones, opens jumpValue as a web page.
                Navigator.openWebPage(new DialogParams(this.adapter.activity,
                                                       this.adapter.officialAd.getTitle(), jumpValue, 0));
        }

    }
}
