/*
 * Routes clicks in the discover player by view id to login, sharing, work info, personal space,
 * play mode and the host view's cover and animation actions. Before the switch, repeat clicks
 * within 300 ms are dropped, and ids in touchIds are blocked with a network toast while flag is
 * false. While the panel view is visible, any click except on the player root removes message 1
 * from the player's handler and sends it again with a 5000 ms delay.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 * 内部界面点击事件的监听器。
 */
class PlayerClickListener implements View.OnClickListener {

    // 内部封装的播放器对象
    final DiscoverPlayerFragment player;

    PlayerClickListener(DiscoverPlayerFragment player) {
        this.player = player;
    }

    /**
     * 点击事件处理
     * @param v 点击的视图对象
     */
    @Override
    public void onClick(View v) {
        // 防止连续点击
        if (ViewUtils.isFastClickWithin(300L)) {
            return;
        }
        // 网络异常的处理
        if (!player.flag && player.touchIds.contains(v.getId())) {
            player.showToast(R.string.http_network_failure);
            return;
        }
        // 控制栏显示时，重新开始隐藏的计时
        if (player.handler != null && player.panelView.getVisibility() == View.VISIBLE
                && v.getId() != R.id.ll_discover_player) {
            player.handler.removeMessages(1);
            player.handler.sendEmptyMessageDelayed(1, 5000L);
        }
        switch (v.getId()) {

            // 花
            case R.id.ll_discover_player_flower: {
                // Not logged in opens the account screen. Otherwise only a song with a positive
                // user id logs the flower click and resets the cover.
                if (!player.isLoggedIn()) {
                    player.openAccount();
                } else if (player.host != null && player.host.song != null) {
                    if (player.host.song.getOnlineSong().getUserId() > 0) {
                        player.statService.logTimed(PlayTag.getValue(), PlayStatEvents.PAGE, PlayStatEvents.FLOWER_CLICK);
                        player.host.view.resetCover();
                    }
                }
                break;
            }

            // 分享
            case R.id.ll_discover_player_share: {
                // Not logged in opens the account screen and leaves before the share stat is
                // logged.
                if (!player.isLoggedIn()) {
                    player.openAccount();
                    break;
                }
                if (player.host != null && player.host.song != null) {
                    if (player.host.song.getOnlineSong().getUserId() > 0) {
                        // The share service gets the activity and song before the share selection
                        // opens.
                        player.shareService.setSongContext(player.host.activity, player.host.song);
                        player.shareService.gotoShareSelect(true);
                    }
                }
                // Logged for any logged-in user, even when host or song is missing or the user id
                // is not positive.
                player.statService.logTimed(PlayTag.getValue(), PlayStatEvents.PAGE, PlayStatEvents.SHARE_CLICK);
                break;
            }

            // 评论
            case R.id.ll_discover_player_comment: {
                // The work info screen opens and the comment stat is logged only for a logged-in
                // user.
                if (!player.isLoggedIn()) {
                    player.openAccount();
                } else {
                    player.openWorkInfo();
                    player.statService.logTimed(PlayTag.getValue(), PlayStatEvents.PAGE, PlayStatEvents.COMMENT_CLICK);
                }
                break;
            }

            // 点赞
            case R.id.iv_player_praise: {
                // Acts only on the host view's loading cover; a null host or view makes this a
                // no-op.
                if (player.host != null && player.host.view != null) {
                    player.host.view.hideLoadingCover();
                }
                break;
            }

            // 播放与暂停
            case R.id.iv_player_play: {
                if (player.host != null && player.host.view != null) {
                    // Shows the host view's cover, and does nothing when host or view is null.
                    player.host.view.showCover();
                }
                break;
            }

            // 上一首
            case R.id.iv_player_pre: {
                if (player.host != null && player.host.view != null) {
                    // Hides the host view's cover, and does nothing when host or view is null.
                    player.host.view.hideCover();
                }
                break;
            }

            // 下一首
            case R.id.iv_player_next: {
                if (player.host != null && player.host.view != null) {
                    // Shows the host view's loading cover, and does nothing when host or view is
                    // null.
                    player.host.view.showLoadingCover();
                }
                break;
            }

            // 关注
            case R.id.iv_discover_player_relation: {
                // If relationFollowed is set, the relation_self toast shows; otherwise the host
                // view starts its animation.
                if (player.relationFollowed) {
                    player.showToast(R.string.relation_self);
                } else if (player.host != null && player.host.view != null) {
                    player.host.view.startAnimation();
                }
                break;
            }

            // 关注半成品作品的作者
            case R.id.iv_discover_player_relation_semiworks: {
                // If semiFollowed is set, the relation_self toast shows; otherwise the host view
                // stops its animation.
                if (player.semiFollowed) {
                    player.showToast(R.string.relation_self);
                } else if (player.host != null && player.host.view != null) {
                    player.host.view.stopAnimation();
                }
                break;
            }

            // 播放模式
            case R.id.iv_player_mode: {
                // The mode service advances first, and the mode it returns sets both the host view
                // background and the player's mode.
                int mode = player.playerModeService.nextMode();
                if (player.host != null && player.host.view != null) {
                    player.host.view.setBackgroundRes(mode);
                }
                player.setMode(mode);
                break;
            }

            // 头像
            case R.id.iv_discover_player_headicon:
            case R.id.iv_discover_player_headicon_chorus: {
                if (player.host != null && player.host.song != null) {
                    // The account is the user id as decimal text, e.g. 123 becomes "123". 0x7b,
                    // which is 123, is passed as the request code.
                    String account = String.valueOf(player.host.song.getOnlineSong().getUserId());
                    if (!StringUtils2.isEmpty(account)) {
                        player.statService.logTimed(PlayTag.getValue(), PlayStatEvents.PAGE, PlayStatEvents.HEAD_CLICK);
                        PersonalSpaceActivity.startForResult(player.host.activity, account, 0x7b);
                    }
                }
                break;
            }

            // 半成品作品作者的头像
            case R.id.iv_discover_player_headicon_semiworks: {
                // Checks that the intermediate works object exists before reading its semi user
                // id.
                if (player.host != null && player.host.song != null
                        && player.host.song.getOnlineSong().getIntermediateWorks() != null) {
                    String account = String.valueOf(player.host.song.getOnlineSong().getIntermediateWorks().getSemiUserId());
                    if (!StringUtils2.isEmpty(account)) {
                        player.statService.logTimed(PlayTag.getValue(), PlayStatEvents.PAGE, PlayStatEvents.HEAD_CLICK);
                        PersonalSpaceActivity.startForResult(player.host.activity, account, 0x7b);
                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
