/*
 * Handles the response for the current song's info. When the check passes, it builds a song from
 * the JSON and posts it as 5034 with the cover count, then posts 5031 with an image URL built from
 * the CDN picture link. Both messages go through the presenter's handler, which marks the info as
 * loaded and forwards them.
 */
package com.vv51.mvbox.resing;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.SongJsonUtil;

import net.m618070.k70e43.R;

class SongInfoResponseHandler extends AbstractResponseListener {

    final ChorusRankPresenter presenter;

    SongInfoResponseHandler(ChorusRankPresenter contentPresenter) {
        presenter = contentPresenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String resp) {

        // On a failed check nothing is posted and loaded stays false, so a later 5030 asks again.
        if (DeviceUtils.checkResponseWithToast(presenter.activity, netStatus,
                url, resp, true)) {
            JSONObject jsong = JSONObject.parseObject(resp);
            android.os.Message msg = presenter.handler.obtainMessage(5034);
            msg.arg1 = R.layout.activity_find_resinger;
            SongBase song = SongFactory.createSong(true);
            SongBase.fillFromJson(song, jsong);
            song.setFileSize(jsong.getLongValue("fileSize"));
            // Songs of the activity type are wrapped before being sent; all other types are sent
            // as built.
            if (presenter.currentSong.getSongType() == ActivityType.SONG_ACTIVITY) {
                msg.obj = SongFactory.wrapSong(ActivityType.SONG_ACTIVITY, song);
            } else {
                msg.obj = song;
            }
            msg.arg2 = jsong.getIntValue("coverNum");
            presenter.handler.sendMessage(msg);
            msg = presenter.handler.obtainMessage(5031);
            msg.arg1 = R.layout.activity_find_resinger;
            String pic = jsong.getString("CDNPiclink1");
            msg.obj = SongJsonUtil.getMvboxImageUrl(presenter.activity, pic);
            presenter.handler.sendMessage(msg);
        }
    }
}
