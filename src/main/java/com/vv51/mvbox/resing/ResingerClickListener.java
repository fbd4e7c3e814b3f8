/*
 * One click handler, shared by every tappable view on the resinger page, that dispatches on the
 * view id. It reads the current song, the stats reporter and the song permission checker from
 * ResingerView. The reporter and checker are set in initView, and the song stays null until the
 * song info message arrives. The three tab buttons and their pinned copies only move the pager to
 * page 0, 1 or 2. ResingerPageChangeListener then updates the cursors and colors.
 */
package com.vv51.mvbox.resing;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class ResingerClickListener implements View.OnClickListener {

    final ResingerView resingerView;

    ResingerClickListener(ResingerView view) {
        resingerView = view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_space_back:
            case R.id.iv_space_back_black:// 黑色back按钮
                // Both the white and the black back buttons close the page.
                resingerView.resingerActivity.finish();// 结束当前Activity
                break;
            case R.id.iv_resinger_record:// 录制翻唱
                // The "isfromDiscoverPlay" extra picks the logged value: "0" when true, "1"
                // otherwise. A missing extra counts as false.
                if (resingerView.resingerActivity.getIntent().getBooleanExtra("isfromDiscoverPlay", false)) {
                    resingerView.statTracker.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RESINGER_PAGE, PlayStatEvents.RECORD_CLICK, "0");
                } else {
                    resingerView.statTracker.logTimedExtra(PlayTag.getValue(), PlayStatEvents.RESINGER_PAGE, PlayStatEvents.RECORD_CLICK, "1");
                }
                // The click is logged even before song data arrives, but recording only starts
                // once currentSong is set.
                if (resingerView.currentSong != null) {
                    PlayerLauncher.launchRecordFromSong(resingerView.resingerActivity, resingerView.currentSong);
                }
                break;
            case R.id.iv_resinger_work_photo:// 原唱歌手头像
                // A rapid repeat tap returns before logging or opening the singer page.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (resingerView.currentSong != null) {
                    resingerView.statTracker.logTimed(MusicLibTag.getValue(), 9, 1L);
                    Intent intent = new Intent(resingerView.resingerActivity, MusicboxSingerActivity.class);
                    // The singer id, name and photo all come from the song's online data and are
                    // passed as extras to the singer page.
                    intent.putExtra("msg", resingerView.currentSong.getOnlineSong().getSingerId());
                    intent.putExtra("title", resingerView.currentSong.getOnlineSong().getSinger());
                    intent.putExtra("image_url", resingerView.currentSong.getOnlineSong().getPhoto1());// 放入图片
                    resingerView.resingerActivity.startActivity(intent);
                }
                break;
            case R.id.rl_resing_src_singer_info:// 点击原唱歌手歌曲点击跳转
                // This needs both a loaded song and a download-tagged auth flag. It is the same
                // condition fillSongData uses to show the play icon.
                if (resingerView.currentSong != null
                        && resingerView.permissionChecker.isDownloadTagged(resingerView.currentSong
                                    .getOnlineSong().getAuthFlag())) {
                    resingerView.statTracker.logTimed(MusicLibTag.getValue(), 9, 2L);

                    ListCacheManager listManager = resingerView.resingerActivity.getService(ListCacheManager.class);
                    List<SongBase> temp = new ArrayList<>();
                    temp.add(resingerView.currentSong);
                    // A one-song list is stored under key 1 in the list cache before the player is
                    // launched with the same song.
                    listManager.putSongList(1, temp);

                    // 跳转到播放原唱界面
                    PlayerLauncher.launchMusicBoxPlayer(resingerView.resingerActivity,
                            resingerView.currentSong);
                }
                break;
            case R.id.latestuploadbtn:
            case R.id.latestuploadbtn_copy:
                // The last argument identifies the clicked element: 1 and 2 for the photo and
                // singer info, 3 to 5 for the three tabs.
                resingerView.statTracker.logTimed(MusicLibTag.getValue(), 9, 3L);
                resingerView.viewPager.setCurrentItem(0);
                break;
            case R.id.popularresingbtn:
            case R.id.popularresingbtn_copy:
                resingerView.statTracker.logTimed(MusicLibTag.getValue(), 9, 4L);
                resingerView.viewPager.setCurrentItem(1);
                break;
            case R.id.chorussingerrankbtn:
            case R.id.chorussingerrankbtn_copy:
                resingerView.statTracker.logTimed(MusicLibTag.getValue(), 9, 5L);
                resingerView.viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
