/*
 * Network listener for a work lookup started from chat. It checks the response and drops it if the
 * adapter's pending song has changed. It then parses the "spaceav" object and either toasts that
 * the work is gone or fills the song from it and starts playback through ShowSpaceInfoRunnable on
 * the UI thread.
 */
package com.vv51.mvbox.society.chat;

import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SpaceInfoCallback extends AbstractResponseListener {
    final ChatAdapter chat;
    final SongBase user;

    public SpaceInfoCallback(ChatAdapter adapter, SongBase user) {
        chat = adapter;
        this.user = user;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if (!DeviceUtils.checkResponse(chat.activity, status, url, result)) {
            return;
        }
        // The pending-song check, parsing and busy flag update all run while holding the
        // activity's monitor.
        synchronized (chat.activity) {
            // A response for any song other than chat.pendingSong is stale and dropped.
            if (!user.isSameSong(chat.pendingSong)) {
                return;
            }
            JSONObject jsonObj = ResultHelper.getInstance(chat.activity).parseJson(result);
            if (jsonObj != null) {
                jsonObj = jsonObj.getJSONObject("spaceav");
            }
            // Covers both an unparsable result and a result without a "spaceav" object.
            if (jsonObj == null) {
                ToastUtils.showToast(chat.activity, chat.activity.getString(R.string.social_deleted_zp), Toast.LENGTH_SHORT);
                return;
            }
            else {
                // Set before the playback task is queued.
                chat.busy = true;

                WorkInfo workInfo = new WorkInfo(jsonObj);
                workInfo.fillSong(user);

                //启动演出
                chat.activity.runOnUiThread(new ShowSpaceInfoRunnable(this, workInfo));

                return;
            }
        }
    }
}
