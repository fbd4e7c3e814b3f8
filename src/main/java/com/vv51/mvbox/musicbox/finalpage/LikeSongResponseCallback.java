/*
 * Handles the server reply to a like or unlike request for the whole song list. On success,
 * songImageProvider's index decides the local step. Index 1 removes the list's user data by
 * songListTag and resets each song's source to 1. Any other index adds currentSongList. A toast
 * and UI message 4 follow only if the service reports that its step succeeded. Failures show a
 * network toast, and message 6 goes to the UI handler after every outcome.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.widget.Toast;

import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * 喜欢歌曲的http请求响应回调
 *
 */
class LikeSongResponseCallback extends AbstractResponseListener {

    final MusicboxFinalPageActivity activity;

    LikeSongResponseCallback(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized on this listener, so replies delivered to it apply their database step one at a
     * time.
     */
    @Override
    public synchronized void onReponse(NetStatus status, String url, String msg) {
        switch (status) {
            case eSuccessful:
                SongDataService songDataService = activity.getService(SongDataService.class);
                // The provider's index at reply time, not at request time, decides between
                // removing and adding.
                if (activity.songImageProvider.getIndex() == 1) {
                    if (songDataService.removeUserInfo(activity.songListTag)) {
                        for (SongBase songItem : activity.songs) {
                            // Source 1 is written into each song only after the removal has
                            // succeeded.
                            songItem.setSource(1);
                        }
                        ToastUtils.showToast(
                                activity,
                                activity.getString(R.string.mylike_songlist_delete),
                                Toast.LENGTH_SHORT);
                        activity.uiHandler.sendEmptyMessage(4);
                    }
                } else {
                    // currentSongList is the ListData that ToolbarClickListener fills from the
                    // activity's songs before calling loadByCategory or loadBySongIds.
                    if (songDataService.addUserFormSong(
                            activity.currentSongList)) {
                        ToastUtils.showToast(
                                activity,
                                activity.getString(R.string.mylike_songlist_add),
                                Toast.LENGTH_SHORT);
                        activity.uiHandler.sendEmptyMessage(4);
                    }
                }
                break;
            case eNetworkFailure:
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
                        Toast.LENGTH_SHORT);
                break;
            case eNetworkTimeOut:
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout),
                        Toast.LENGTH_SHORT);
                break;
            default:
                ToastUtils.showToast(activity, activity.getString(R.string.http_none_error),
                        Toast.LENGTH_SHORT);
                break;
        }
        // Sent for every status, including a success whose database step failed.
        activity.uiHandler.sendEmptyMessage(6);
    }
}
