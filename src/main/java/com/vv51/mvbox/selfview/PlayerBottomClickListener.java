/*
 * Handles clicks on the player's bottom bar buttons: resing, share, comment and record. Every
 * action reads state from the BottemControl4FindPlayer it wraps, such as context, data,
 * shareHelper and playerService. Share, comment and record each log a PlayStatEvents entry through
 * playerService.logTimed, whether or not the user is logged in or the action goes ahead.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatFromType;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import net.m618070.k70e43.R;

class PlayerBottomClickListener implements OnClickListener {
    final BottemControl4FindPlayer player;

    PlayerBottomClickListener(BottemControl4FindPlayer player) {
        this.player = player;
    }

    public void onClick(View v) {

        // When shouldBlockClick returns true, nothing runs, including the logging.
        if (!player.shouldBlockClick(v)) {
            switch (v.getId()) {
                case R.id.iv_singer_findplayer:
                    Navigator.launchResinger(player.context, player.data);
                    break;
                case R.id.iv_share_findplayer:
                    if (player.hasLogin()) {
                        // player.context must be a BaseFragmentActivity for the share path.
                        player.shareHelper.setSongContext((BaseFragmentActivity) player.context, player.data);
                        player.shareHelper.gotoShareSelect(true);
                    } else {
                        // Without login, share shows a dialog, while comment opens
                        // AccountManagerActivity instead.
                        player.showLoginDialog();
                    }
                    player.playerService.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER, PlayStatEvents.SHARE);
                    break;
                case R.id.iv_comment_findplayer:
                    if (!player.isLoggedIn()) {
                        Intent intent = new Intent(player.context, AccountManagerActivity.class);
                        player.context.startActivity(intent);
                    } else {
                        // Builds a SongInfo from the work fields of the song so the works page can open.
                        // Counters are stored as strings, description and formatted time are left
                        // empty, and ranking is 0.
                        SongInfo songInfo = new SongInfo();
                        // Numeric counters are converted with String.valueOf because SongInfo
                        // keeps them as strings.
                        songInfo.setCommentTimes(String.valueOf(player.data.getOnlineSong().getCommentNum()));
                        songInfo.setFrontCoverUrl(player.data.getOnlineSong().getPhoto1());
                        songInfo.setDescription("");
                        songInfo.setCreateTime(player.data.getOnlineSong().getCreateTime());
                        songInfo.setUserPhoto(player.data.getOnlineSong().getUserPhoto());
                        songInfo.setKscSongId(player.data.getOnlineSong().getKscSongId());
                        songInfo.setNickName(player.data.getOnlineSong().getNickName());
                        songInfo.setPlayTimes(String.valueOf(player.data.getOnlineSong().getPlayNum()));
                        songInfo.setRanking(0);
                        songInfo.setPraiseTimes(String.valueOf(player.data.getOnlineSong().getLovedNum()));
                        songInfo.setShareTimes(String.valueOf(player.data.getOnlineSong().getShareNum()));
                        songInfo.setDuration(player.data.getOnlineSong().getDuration());
                        songInfo.setSongName(player.data.getOnlineSong().getSongName());
                        songInfo.setCreateTimeByFormat("");
                        // The user and vocal ids are also stored as strings, while the artist id
                        // below is cast to int.
                        songInfo.setUserId(String.valueOf(player.data.getOnlineSong().getUserId()));
                        songInfo.setVocalId(String.valueOf(player.data.getOnlineSong().getVocalId()));
                        songInfo.setKscLink(player.data.getOnlineSong().getKscUrl());
                        songInfo.setFileUrl(player.data.getOnlineSong().getOlUrl());
                        songInfo.setFrontCoverUrl(player.data.getOnlineSong().getUserPhoto());
                        songInfo.setSingerName(player.data.getOnlineSong().getNickName());
                        songInfo.setArtistId((int) player.data.getOnlineSong().getUserId());
                        // player.context is cast to Activity here. Both the rebuilt songInfo and
                        // the original data are passed on.
                        MyWorksInfoActivity.start((Activity) player.context, songInfo, player.data,
                                1);
                        // OPEN_WORK is logged only when the works page is opened.
                        player.playerService.logTimed(EntranceTag.getValue(), StatEvents.OPEN_WORK,
                                StatFromType.PLAYER);
                    }
                    player.playerService.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER,
                            PlayStatEvents.COMMENT);
                    break;
                case R.id.iv_record_findplayer:
                    // Only track types 1 and 2 start recording; any other value shows the
                    // donot_support_record toast.
                    int type = VocalTrackSwitcher.getInstance().getTrackType(
                            player.data.getVocalId());
                    player.logger.info("record song_vocalID:" + player.data.getVocalId());
                    if (type == 2 || type == 1) {
                        player.startRecord();
                    } else {
                        ToastUtils.showToast(player.context, player.context
                                .getString(R.string.donot_support_record), Toast.LENGTH_SHORT);
                    }
                    player.playerService.logTimed(PlayTag.getValue(), PlayStatEvents.PLAYER,
                            PlayStatEvents.RECORD);
                    // This entrance log uses the literal values 6 and 2L and runs whether or not
                    // recording started.
                    player.playerService.logTimed(EntranceTag.getValue(), 6,
                            2L);
                    break;
            }
        }
    }
}
