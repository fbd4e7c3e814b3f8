/*
 * Handles has-data replies on the view side. When the selected tab's list reports no data, it
 * shows the loading indicator and sends that list's INIT command. A true reply does nothing. It is
 * made with Handler's no-argument constructor, so it binds to the Looper of the thread that
 * creates ChorusEnterView.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;

class ChorusMessageHandler extends Handler {
    
    final ChorusEnterView host;
    
    ChorusMessageHandler(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case ChorusDataLoader.CARE_CHORUS_IS_HAVE_DATA:
            boolean hasData = ((Boolean) msg.obj).booleanValue();
            if (!hasData) {
            	host.activity.showLoading(true, 0);
            	host.sendCommand(ChorusDataLoader.INIT_CARE_CHORUS_DATA);
            }

            break;
        case ChorusDataLoader.STAR_CHORUS_IS_HAVE_DATA:
            boolean isHaveData = ((Boolean) msg.obj).booleanValue();
            if (!isHaveData) {
            	host.activity.showLoading(true, 0);
            	host.sendCommand(ChorusDataLoader.INIT_STAR_CHORUS_DATA);
            }
            break;
        }

    };

};
