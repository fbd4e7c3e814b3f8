/*
 * Handles the latest-upload list response. Status message 5039 is obtained first with obj set to
 * false and is always sent at the end. Its flag becomes true only after list message 5038, which
 * carries the parsed SongInfo entries, has gone out. Receivers therefore get the list before the
 * success flag. Both messages carry the latest-upload button id in arg1.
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

class LatestUploadHandler extends AbstractResponseListener {

    final ChorusRankPresenter owner;
    final boolean isFirstLoad;

    LatestUploadHandler(ChorusRankPresenter presenter, boolean isFirstLoad) {
        owner = presenter;
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public void onReponse(NetStatus status, String path, String content) {
        Message tempMsg = owner.handler.obtainMessage(5039);
        tempMsg.obj = false;
        // If the check fails or the body does not parse to an object, only the status message is
        // sent, and it still holds false.
        if (DeviceUtils.checkResponseWithToast(owner.activity, status, path, content, false)) {
            JSONObject jobj = JSON.parseObject(content);
            if (jobj != null) {
                JSONArray array = jobj.getJSONArray("spaceav");
                List<SongInfo> list = new ArrayList<>();
                // A response without "spaceav" is treated like an empty array; an empty array
                // still sends an empty list.
                for (int i = 0; array != null && i < array.size(); i++) {
                    JSONObject jsong = array.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.parseSong(jsong);
                    list.add(song);
                }
                Message message = owner.handler.obtainMessage(5038);
                message.obj = list;
                message.arg1 = R.id.latestuploadbtn;
                owner.handler.sendMessage(message);
                // The flag becomes true only after the list message has been sent.
                tempMsg.obj = true;
            }
        }
        tempMsg.arg1 = R.id.latestuploadbtn;
        // A first load is 0 and a later load is 1, so the receiver can tell an initial fill from a
        // follow-up load.
        tempMsg.arg2 = isFirstLoad ? 0 : 1;
        owner.handler.sendMessage(tempMsg);

    }
}
