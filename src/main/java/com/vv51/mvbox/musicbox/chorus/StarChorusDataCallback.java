/*
 * Handles the reply for one page of the loader's star chorus list. When the reply passes the
 * check, it parses the songs and total, stores the total on starSource, sets starHasData and posts
 * the songs to the loader's handler as message 7. Otherwise it clears the flag and posts failure
 * message 8.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import net.m618070.k70e43.R;

class StarChorusDataCallback extends AbstractResponseListener {

    final ChorusDataLoader owner;

    StarChorusDataCallback(ChorusDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        owner.log.info("initStarChorusData success --> " + status
                + "  url --> " + url + " msg --> " + msg);
        // Unlike the care callback, any reply that passes checkResponse counts as success; there
        // is no separate eSuccessful test.
        if (DeviceUtils.checkResponse(owner.activity, status, url, msg)) {
            List<?> svys = owner.parseSongs(msg);
            int total = ResponseParser.parseTotal(msg);
            owner.log.info("initStarChorusData total ----> " + total);
            owner.starSource.setTotal(total);
            owner.starHasData = true;

            Message dataMsg = owner.handler.obtainMessage(7);
            dataMsg.arg1 = R.layout.activity_music_chorus_enter;
            dataMsg.obj = svys;
            owner.handler.sendMessage(dataMsg);

            // Passes 1 where the care callback passes 0.
            owner.notifyNoMoreData(svys.size(), 1);
        } else {
            owner.starHasData = false;

            Message failureMessage = owner.handler.obtainMessage(8);
            failureMessage.arg1 = R.layout.activity_music_chorus_enter;
            owner.handler.sendMessage(failureMessage);
        }
    }
}
