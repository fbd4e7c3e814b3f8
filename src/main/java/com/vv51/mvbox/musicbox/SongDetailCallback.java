/*
 * Completes the router's song or MV request. The response is turned into a song by
 * MusicboxRouter.buildSongInfo and may be wrapped as an activity song from the extras. It is then
 * tagged with the requested KSC id, cached as a one-item list under key 1 and sent to the router's
 * handler with message code 1, so the matching player is launched there. If the song cannot be
 * built, a long error toast is shown and nothing else happens.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class SongDetailCallback implements ResponseListener {
    final MusicboxRouter router;
    final MusicItemType type;
    final JSONObject extras;
    final String tag;

    SongDetailCallback(MusicboxRouter router, MusicItemType songType, JSONObject params, String kscId) {
        this.router = router;
        this.type = songType;
        this.extras = params;
        this.tag = kscId;
    }

    /**
     * The status is not checked; success depends only on whether buildSongInfo returns a song.
     */
    public void onReponse(NetStatus status, String url, String result) {
        SongBase item = this.router.buildSongInfo(result, this.type);
        if (item == null) {
            ToastUtils.showToast(this.router.context, this.router.context.getString(R.string.http_none_error), Toast.LENGTH_LONG);
            return;
        }
        // The activity wrap applies only to songs whose non-empty extras have func equal to 1. If
        // func is absent, the song is not wrapped.
        if (!(this.type != MusicItemType.eSong || this.extras == null || this.extras.size() == 0 || 1 != this.extras
                .getIntValue("func"))) {
            JSONArray external = this.extras.getJSONArray("external");
            if (external == null || external.isEmpty()) {
                ToastUtils.showToast(this.router.context, this.router.context.getString(R.string.invoke_activity_song_error), Toast.LENGTH_SHORT);
                return;
            }
            // Only the first external entry is used. An empty array shows the error toast above.
            JSONObject element = external.getJSONObject(0);
            if (element == null || !element.containsKey("activityId")) {
                ToastUtils.showToast(this.router.context, this.router.context.getString(R.string.invoke_activity_song_error), Toast.LENGTH_SHORT);
                return;
            }
            // Example: extras {func:1, external:[{activityId:7, activityName:x}]} wrap the song
            // with id 7 and name x. The casts below require wrapSong to return an ActivitySong for
            // SONG_ACTIVITY.
            int activityId = element.getInteger("activityId").intValue();
            String activityName = element.getString("activityName");
            item = SongFactory.wrapSong(ActivityType.SONG_ACTIVITY, item);
            ((ActivitySong) item).setActivityId(activityId);
            ((ActivitySong) item).setActivityName(activityName);
        }
        // The requested id is set after any wrapping, on the same object that is cached and sent.
        item.getOnlineSong().setKscSongId(this.tag);
        List<SongBase> itemList = new ArrayList();
        itemList.add(item);
        this.router.serviceHub.getService(ListCacheManager.class).putSongList(1, itemList);
        // arg1 carries the type's ordinal, which RouterHandler maps back to pick the music box or
        // MV player.
        this.router.handler.sendMessage(this.router.handler.obtainMessage(1, this.type.ordinal(), 0, item));
    }

    public void onProgress(String url, float persent) {
    }

    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    public void onGetFileReponse(NetStatus status, String fileName, File content) {
    }
}
