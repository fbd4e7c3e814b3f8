/*
 * Loads the background photo list: each entry of the reply's spacephotos array gives its fileURL
 * string, and the resulting list is stored as the activity's pendingPaths and handed to the player
 * background. An invalid reply, unparsable JSON, or a missing or empty array instead posts a
 * ClearPhotosTask that closes the background.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

class PhotoListCallback extends AbstractResponseListener {
    final DiscoverPlayerActivity activity;

    PhotoListCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onReponse(NetStatus status, String url, String result) {
        if (!DeviceUtils.checkResponseWithToast(activity, status, url, result, false)) {
            // The close is posted to the view rather than called directly, so it runs on the
            // thread that handles that view's messages.
            activity.playerBackground.post(new ClearPhotosTask(this));
            return;
        }
        final JSONObject json = activity.resultHelper.parseJson(result);
        if (json == null) {
            activity.playerBackground.post(new ClearPhotosTask(this));
            return;
        }
        JSONArray jar = json.getJSONArray("spacephotos");
        if (jar == null || 0 >= jar.size()) {
            activity.playerBackground.post(new ClearPhotosTask(this));
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0, size = jar.size(); i < size; i++) {
            JSONObject jo = jar.getJSONObject(i);
            list.add(jo.getString("fileURL"));
        }
        activity.pendingPaths = list;
        activity.playerBackground.initData((List<String>) list);
    }
}
