/*
 * Routes clicks on the screen's header buttons. The add and edit buttons send work to the
 * controller, with ViewUtils.isFastClick filtering repeated taps. The two tab buttons only switch
 * the ViewPager page, which then triggers TabPageChangeListener to update the highlight, cursor,
 * count and empty state.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

/**
 * 用户中心的歌单的标题栏的监听事件
 *
 */
class SongFormTabClickListener implements View.OnClickListener
{

    final MySongFormFragment host;

    SongFormTabClickListener(MySongFormFragment fragment)
    {
        host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 创建歌单
            case R.id.bt_create_song_form:
                if (!ViewUtils.isFastClick())
                {
                    // Command 0 opens the new-form dialog through
                    // SongFormController.createSongForm.
                    host.sendCommand(0);
                }
                break;

            // 歌单编辑
            case R.id.bt_edit_song_form:
                if (!ViewUtils.isFastClick())
                {
                    host.editCurrentSongs();
                }
                break;

            // 已创建的歌单
            case R.id.bt_my_create_song_form:
                host.viewPager.setCurrentItem(0);
                break;

            // 已收藏的歌单
            case R.id.bt_my_love_song_form:
                host.viewPager.setCurrentItem(1);
                break;

        }
    }

}
