/*
 * Dispatches the MV player's UI messages to the player control, one action per message code.
 * Actions include back, play, pause, previous, next, like, song list, loading progress, resinging,
 * adding to a song form, downloading, sharing and switching orientation. While owner.seekable is
 * false, codes approved by isAllowedMessage get a network-failure toast instead. Every message,
 * including unknown codes, is reported as handled.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.my.SongFormActivity;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class MvPlayerMessageHandler implements Handler.Callback {
    final MvPlayerControl owner;

    MvPlayerMessageHandler(MvPlayerControl mvPlayerControl) {
        owner = mvPlayerControl;
    }

    /* 消息处理 */
    @Override
    public boolean handleMessage(Message message) {

        // This gate runs before the switch. An allowed code only shows the toast until the event
        // listener sets seekable again.
        if (!owner.seekable && owner.isAllowedMessage(message.what)) {
            ToastUtils.showToast(owner.getActivity(), owner.getActivity().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return true;
        }

        switch (message.what) {
        default:
            break;
        case 13:
            owner.onBackPressed();
            break;
        case 14:
            owner.onClickMvPage();
            break;
        case 8:
            owner.onClickShengDao();
            break;

        case 7:
            owner.onClickOrder();
            break;

        case 4:
            owner.onClickLike();
            break;
        case 0:
            owner.onResumePlayback();
            break;

        case 1:
            owner.onPause();
            break;

        case 12:
            owner.openSongList();
            break;

        case 5:
            owner.onClickPrevious();
            break;
        case 6:
            owner.onClickNext();
            break;
        case 3:
            owner.onClickPlayButton();
            break;
        case 2:
            // arg1 carries the buffering percent that the player callback sends, from 0 to 100.
            owner.onLoadingProgress(message.arg1);
            break;
        case 9:
            // Opens the resinger screen for the current song, then logs the play statistic with
            // value 2.
            SongBase song = owner.playback.getController().getCurrentSong();
            Navigator.launchResinger(owner.getActivity(), song);
            // 播放器统计
            owner.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.V, 2L, null);
            break;

        case 11:
            // Wraps the current song in a one-element list for SongFormActivity.addSongs, passing
            // an empty string as the third argument.
            List<SongBase> songs = new ArrayList<SongBase>();
            SongBase songBase = owner.playback.getController().getCurrentSong();
            songs.add(songBase);

            SongFormActivity.addSongs(owner.activity, songs, "");
            // 播放器统计
            owner.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.V, 5L, null);
            break;

        case 15:
            // When getOnlineSong is null, nothing downloads and no toast appears, but the
            // statistic below is still logged.
            SongItem onlineSong = owner.playback.getController().getCurrentSong().getOnlineSong();
            if (onlineSong != null) {
                // Marks the song with net type 4 before handing it to the downloader.
                onlineSong.setNetSongType(4);
                SongDownloader downloader = new SongDownloader(owner.activity, onlineSong);
                downloader.startDownloadNow();

                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.download_add), Toast.LENGTH_SHORT);
            }
            // 播放器统计
            owner.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.V, 7L, null);
            break;

        case 10:
            // Logged-out users get the login dialog. The statistic below is logged either way.
            if (!owner.isLoggedIn()) {
                owner.showLoginDialog();
            } else {
                owner.shareHelper.setMessageFlag(true);
                owner.shareHelper.setSongContext(owner.activity, owner.playback.getController().getCurrentSong());
                owner.shareHelper.gotoShareSelect(false);
            }

            // 播放器统计
            owner.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.V, 6L, null);
            break;

        case 16:
            // The value 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
            owner.activity.setRequestedOrientation(0);
            break;
        }
        return true;
    }
}
