/*
 * Dispatches taps on MyActivity's page by view id. Most entries log a stat event under MineTag's
 * value and then start another activity. Two entries check the network first and show a failure
 * toast when offline. The head icon shows the enlarged head image, and the login and
 * personal-space areas open their own screens. Ids not listed fall to the empty default.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.my.nativemusic.NativeSongsActivity;
import com.vv51.mvbox.my.photoalbum.AlbumManagerActivity;
import com.vv51.mvbox.my.recentlymusic.DownloadActivity;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.my.roomlist.RoomListActivity;
import com.vv51.mvbox.settings.SettingsActivity;
import com.vv51.mvbox.settings.UsersFeedBackActivity;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class MyClickListener implements View.OnClickListener {
    final MyActivity activity;

    MyClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                activity.finish();
                break;

            // The header and the three count tiles call activity methods directly and log no stat
            // event.
            case R.id.riv_my_page_headicon:// 头像
                activity.showBigHeadImage();
                break;
            case R.id.rl_my_fans_number:// 粉丝数
                activity.openFans();
                break;

            case R.id.rl_my_flowers_number:// 献花数
                activity.openFlowers();
                break;

            case R.id.rl_my_visitor_number:// 访客数
                activity.openRecentVisitors();
                break;

            case R.id.rl_myrecord:// 我的录音
                // Each logged entry records its event before starting the screen, so the event is
                // counted even if the launch fails.
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.recordings);
                activity.startActivity(new Intent(activity, NativeRecordActivity.class));
                break;

            // Both the register/login button and the logged-out layout fall through to the same
            // account screen.
            case R.id.register_or_login:
            case R.id.before_login_layout:// 登录/注册
                activity.startActivity(new Intent(activity, AccountManagerActivity.class));
                break;

            case R.id.after_login_layout:// 个人空间
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.personalSpace);
                activity.startActivity(new Intent(activity, PersonalSpaceActivity.class));
                break;

            case R.id.rl_roomlist:// 房间
                // The room list needs a network connection. No stat event is logged for this
                // entry.
                if (activity.networkChecker.isConnected()) {
                    Intent intent = new Intent(activity, RoomListActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
                break;

            case R.id.rl_newlist:// 新建列表页
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.newList);
                activity.startActivity(new Intent(activity, SongFormActivity.class));
                break;

            case R.id.rl_native_songs://本地歌曲
                activity.startActivity(new Intent(activity, NativeSongsActivity.class));
                break;

            case R.id.rl_myroom: // 我的包厢
                // Logs in and connects through showMaster. It uses the number from getVvNum on the
                // login service's account module and passes the activity along.
                activity.showMaster.loginAndConnect(activity.loginService.getAccountModule().getVvNum(), activity);
                break;

            case R.id.rl_pic_manager: // 图片管理
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.pictures); 
                activity.startActivity(new Intent(activity, AlbumManagerActivity.class));
                break;

            case R.id.rl_love:// 收藏
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.favourite);
                // Favourites (tag 1002) and recently played (tag 1001) open the same
                // VVLibraryActivity. Only the tag and title extras differ.
                activity.startActivity(
					new Intent(activity, VVLibraryActivity.class)
					.putExtra("tag", 1002)
					.putExtra("title", activity.getString(R.string.favourList))
				);
                break;

            case R.id.rl_recentlyplay:// 最近播放
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.recentlyPlayed);
                activity.startActivity(
					new Intent(activity, VVLibraryActivity.class)
					.putExtra("tag", 1001)
					.putExtra("title", activity.getString(R.string.recentlyPlay))
				);
                break;

            case R.id.rl_downloaded:// 已点歌曲
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.downloaded);
                // Downloaded songs open DownloadActivity instead, with tag 1003.
                activity.startActivity(
					new Intent(activity, DownloadActivity.class)
					.putExtra("tag", 1003)
					.putExtra("title", activity.getString(R.string.already_point_song))
				);
                break;

            case R.id.iv_my_feedback:// 意见反馈
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.feedback);
                activity.startActivity(new Intent(activity, UsersFeedBackActivity.class));
                break;

            case R.id.iv_my_setting:// 设置
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.settings);
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;

            case R.id.rl_love_list:// 歌单
                activity.statsReporter.log(MineTag.getValue(),MineStatEvents.songList);
                activity.startActivity(new Intent(activity, MySongFormActivity.class));
                break;

            case R.id.rl_user_level_info:// 用户等级
                if (activity.networkChecker.isConnected()) {
                    // The timed log passes 1L together with the user-level event.
                    activity.statsReporter.logTimed(MineTag.getValue(), MineStatEvents.userLevel, 1L);
                    // The level page is the configured address followed by the user's id, as in the space.
                    Navigator.openWebPage(new DialogParams(
                            activity,
                            activity.getString(R.string.my_level),
                            String.format("%s%s", activity.configSource.getUserLevelUrl(), activity.userInfo.getVvNum()),
                            0));
                } else {
                    // Offline, only the toast is shown and no stat event is logged.
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);

                }
                break;
            default:
                break;
        }
    }
}
