/*
 * Parses a popular ranking response into SongInfo entries, following the same flow as the chorus
 * ranking handler but with different codes. The list goes out as message 5051, and only when the
 * body is a JSON object. A status message 5052 with the success flag always follows. Both messages
 * put the chorus rank button id in arg1. The sort direction given at construction appears only in
 * the status message.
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

class PopularRankHandler extends AbstractResponseListener {

    final ChorusRankPresenter owner;
    final boolean isDescending;

    PopularRankHandler(ChorusRankPresenter presenter, boolean isDescending) {
        owner = presenter;
        this.isDescending = isDescending;
    }

    @Override
    public void onReponse(NetStatus status, String path, String content) {
        owner.logger.log("onResponse msg: " + content);
        boolean success = false;
        // If the check fails, the list message is skipped and the status message reports false.
        if (DeviceUtils.checkResponse(owner.activity, status, path, content)) {
            JSONObject jobj = JSON.parseObject(content);
            if (jobj != null) {
                JSONArray array = jobj.getJSONArray("spaceav");
                List<SongInfo> list = new ArrayList<>();
                // A missing "spaceav" is treated like an empty array; an empty array still posts an
                // empty list.
                for (int i = 0; array != null && i < array.size(); i++) {
                    JSONObject jsong = array.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.parseSong(jsong);
                    list.add(song);
                }

                Message tempMsg = owner.handler.obtainMessage(5051);
                tempMsg.arg1 = R.id.chorussingerrankbtn;
                tempMsg.obj = list;
                // arg2 is the fixed value 20 here, not a constructor argument, so receivers
                // reading arg2 always get 20.
                tempMsg.arg2 = 20;
                owner.handler.sendMessage(tempMsg);

                success = true;
            }
        }
        Message tempMsg = owner.handler.obtainMessage(5052);
        tempMsg.arg1 = R.id.chorussingerrankbtn;
        // Descending maps to 0 and ascending maps to 1. For example, isDescending=false gives arg2
        // 1.
        tempMsg.arg2 = isDescending ? 0 : 1;
        tempMsg.obj = success;
        owner.handler.sendMessage(tempMsg);
    }
}
