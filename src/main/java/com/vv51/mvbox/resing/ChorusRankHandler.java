/*
 * Turns a chorus ranking response into a list of SongInfo entries and reports the result to the
 * presenter's handler. The list goes out as message 5050, but only when the body parses to a JSON
 * object. Message 5049, carrying a success flag, is always sent afterward. Both messages put the
 * chorus rank button id in arg1. The query status given to the constructor travels in arg2 of the
 * list message, and the sort direction goes in arg2 of the status message.
 */
package com.vv51.mvbox.resing;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class ChorusRankHandler extends AbstractResponseListener {

    final ChorusRankPresenter owner;
    final int messageArg;
    final boolean isAscending;

    ChorusRankHandler(ChorusRankPresenter presenter, int queryStatus, boolean isAscending) {
        owner = presenter;
        messageArg = queryStatus;
        this.isAscending = isAscending;
    }

    @Override
    public void onReponse(NetStatus status, String path, String content) {
        owner.logger.log("onResponse msg: " + content);
        boolean success = false;
        // If the response check fails or the body is not a JSON object, no list message is sent
        // and the status message carries false.
        if (DeviceUtils.checkResponse(owner.activity, status, path, content)) {
            JSONObject jobj = JSON.parseObject(content);
            if (jobj != null) {
                JSONArray array = jobj.getJSONArray("spaceav");
                List<SongInfo> list = new ArrayList<>();
                // A missing "spaceav" key makes array null, which like an empty array
                // yields an empty list.
                for (int i = 0; array != null && i < array.size(); i++) {
                    JSONObject jsong = array.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.parseSong(jsong);
                    list.add(song);
                }

                Message tempMsg = owner.handler.obtainMessage(5050);
                tempMsg.arg1 = R.id.chorussingerrankbtn;
                tempMsg.obj = list;
                tempMsg.arg2 = messageArg;
                owner.handler.sendMessage(tempMsg);

                // The flag is set only after the list message has been sent, so a true status
                // always follows its list.
                success = true;
            }
        }
        Message tempMsg = owner.handler.obtainMessage(5049);
        tempMsg.arg1 = R.id.chorussingerrankbtn;
        // Ascending maps to 0 and descending maps to 1. For example, isAscending=true gives arg2
        // 0.
        tempMsg.arg2 = isAscending ? 0 : 1;
        tempMsg.obj = success;
        owner.handler.sendMessage(tempMsg);
    }
}
