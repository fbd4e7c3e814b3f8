/*
 * Opens a personal space from a tapped view after logging stat 26 under the discover player. The
 * user id comes from the view's tag, which must be a String or null, or the cast throws.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class PersonalSpaceClickListener implements View.OnClickListener{
    final CoverWorkDetailFragment fragment;
    PersonalSpaceClickListener(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
        
    }

    @Override
    public void onClick(View v) {
        fragment.pluginManager.logTimed(PlayTag.getValue(),PlayStatEvents.DISCOVER_PLAYER, 26L);
        PersonalSpaceActivity.start(fragment.presenter.activity, (String)v.getTag());
    }
}
