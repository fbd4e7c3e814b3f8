/*
 * Routes clicks on the singer page by view id: the two play-all controls send message 18 to the
 * page handler, the two tab buttons switch the pager to item 0 or 1, and the back icon finishes
 * the host activity.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;

import net.m618070.k70e43.R;

class MusicboxClickListener implements View.OnClickListener {
    final MusicboxSingerPage owner;

    MusicboxClickListener(MusicboxSingerPage page)
    {
        owner = page;
    }

    public void onClick(View clickSource) {
        // Ids not listed here fall through the switch and do nothing.
        switch (clickSource.getId()) {
            case R.id.iv_playAll4Category:
            case R.id.tv_all_play:
                owner.handler.sendEmptyMessage(18);
                return;
            case R.id.bt_single:
                owner.viewPager.setCurrentItem(0);
                return;
            case R.id.bt_mv:
                owner.viewPager.setCurrentItem(1);
                return;
            case R.id.iv_back:
                owner.hostActivity.finish();
                return;
        }
    }
}
