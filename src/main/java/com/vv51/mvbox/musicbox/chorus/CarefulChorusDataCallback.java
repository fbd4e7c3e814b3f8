/*
 * Handles the reply to one chorus list request made by a ChorusDataLoader. When the reply passes
 * the check and has status eSuccessful, it parses the items and total, stores the total on the
 * loader's care paging source and sets its data flag. It then posts the items to the loader's
 * handler as message 6, tagged with the chorus entry layout. When the check fails, it clears the
 * flag and posts message 8 instead.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import net.m618070.k70e43.R;

class CarefulChorusDataCallback extends AbstractResponseListener {

    final ChorusDataLoader owner;

    CarefulChorusDataCallback(ChorusDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        owner.log.info("initCarefullyChorusData onReponse success --> " + status
                + "  url --> " + url + " msg --> " + msg);
        if (DeviceUtils.checkResponseWithToast(owner.activity, status, url, msg, false)) {
            // Passing the check is not enough: any other status that passes sends no message at
            // all and leaves careHasData unchanged.
            if (NetStatus.eSuccessful == status) {
                List<?> svys = owner.parseSpaceAvs(msg);
                int total = ResponseParser.parseTotal(msg);
                owner.log.info("initCarefullyChorusData total ---> " + total);
                owner.careSource.setTotal(total);
                owner.careHasData = true;

                Message dataMsg = owner.handler.obtainMessage(6);
                dataMsg.arg1 = R.layout.activity_music_chorus_enter;
                dataMsg.obj = svys;
                owner.handler.sendMessage(dataMsg);

                // The 0 here and the 1 in StarChorusDataCallback are the only difference between
                // the two notifyNoMoreData calls.
                owner.notifyNoMoreData(svys.size(), 0);
            }
        } else {
            owner.careHasData = false;

            Message failureMessage = owner.handler.obtainMessage(8);
            failureMessage.arg1 = R.layout.activity_music_chorus_enter;
            owner.handler.sendMessage(failureMessage);
        }
    }
}
