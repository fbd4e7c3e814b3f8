/*
 * Routes taps on the toolbar. The two tab buttons switch the pager page without animation.
 * Play-all starts the first song of the current list. Edit opens song editing. Play-all and edit
 * each also report a statistics code, 3 or 4.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import java.util.List;

import net.m618070.k70e43.R;

class LibraryToolbarClickListener implements View.OnClickListener {
    final VVLibraryActivity activity;

    LibraryToolbarClickListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_songs_recently:
                //切换到单曲
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.bt_singer_recently:
                activity.viewPager.setCurrentItem(1, false);
                break;
            case R.id.iv_allplay:
                List songs = activity.getCurrentList();
                // If the list is null or empty, nothing plays and a toast is shown instead. The
                // report below runs in both cases.
                if (songs != null && songs.size() >= 1) {
                    SongBase song = (SongBase) songs.get(0);
                    activity.playSong(song);
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
                }
                activity.reportPlayAll(3);
                break;
            case R.id.iv_edit:
                // isFastClick filters rapid repeat taps so that editing opens once, but the report
                // still runs on every tap.
                if (!ViewUtils.isFastClick()) {
                    activity.editSongs();
                }
                activity.reportPlayAll(4);
                break;
            default:
                break;
        }
    }
}
