/*
 * A shared click handler that reads the row index from the clicked view's Integer tag and acts on
 * the view id. The head icon opens the owner's space, the info area plays that row's song, and the
 * comment, praise and reproduce areas open the work's details through openWorksInfo. Fast repeat
 * clicks are ignored, and with no network only a toast is shown.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MyWorksViewClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;

    MyWorksViewClickListener(MyWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(!ViewUtils.isFastClick()) {
            if(!adapter.networkStatus.isConnected()) {
                ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            } else {
                // The tag must be the row index as an Integer; an unboxed or mismatched tag would
                // not pick the right work.
                Integer tag = (Integer)view.getTag();
                switch(view.getId()) {
                case R.id.iv_my_space_works_headicon:
                    PersonalSpaceActivity.start((Activity)adapter.context, adapter.works.get(tag.intValue()).getUserId());
                    break;
                case R.id.my_works_worksinfo:
                    adapter.statManager.logExtra(EntranceTag.getValue(), StatEvents.PLAY_WORK, StatEvents.FROM_MY_WORKS);
                    ListCacheManager listCacheManager = ((BaseFragmentActivity) adapter.context).getService(ListCacheManager.class);
                    // Stores the whole songList in the ListCacheManager under id 3, then launches
                    // the player on the entry for the tapped row.
                    listCacheManager.putSongList(3, adapter.songList);
                    PlayerLauncher.launchDiscoverPlayer(adapter.context, adapter.songList.get(tag));
                    break;
                case R.id.rl_my_space_works_comment:
                    adapter.openWorksInfo(1, tag.intValue());
                    break;
                case R.id.rl_my_space_works_praise:
                    adapter.openWorksInfo(0, tag.intValue());
                    break;
                case R.id.rl_my_space_works_reproduced:
                    adapter.openWorksInfo(2, tag.intValue());
                }
            }

        }
    }
}
