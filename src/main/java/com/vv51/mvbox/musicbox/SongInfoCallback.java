/*
 * Completes the router's resinger request. The response is built into a song with
 * MusicboxRouter.buildSongInfo, tagged with the requested KSC id and sent to the router's handler
 * under message code 3, which opens the resinger screen. If no song can be built, a long error
 * toast is shown instead.
 */
package com.vv51.mvbox.musicbox;

import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SongInfoCallback extends AbstractResponseListener {
    final MusicboxRouter router;
    final MusicItemType type;
    final String tag;

    SongInfoCallback(MusicboxRouter router, MusicItemType songType, String kscId) {
        this.router = router;
        this.type = songType;
        this.tag = kscId;
    }

    public void onReponse(NetStatus status, String url, String result) {
        this.router.logger.info("onReponse success : " + status + " url : " + url + " msg : " + result);
        SongBase item = this.router.buildSongInfo(result, this.type);
        if (item == null) {
            ToastUtils.showToast(this.router.context, this.router.context.getString(R.string.http_none_error), Toast.LENGTH_LONG);
            return;
        }
        item.getOnlineSong().setKscSongId(this.tag);
        // Code 3 carries only the song, with arg1 left unset.
        Message msg = this.router.handler.obtainMessage(3, item);
        this.router.handler.sendMessage(msg);
    }
}
