/*
 * Forwards a tap on a song-form row to SongFormActivity.onItemClick with the position unchanged,
 * after logging it and sending a timed analytics report.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.MineTag;

class SongFormListItemClickListener implements AdapterView.OnItemClickListener {
    final SongFormActivity owner;

    SongFormListItemClickListener(SongFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.logger.debug("onItemclick");
        // Reports event 19 with value 2 before opening the item.
        this.owner.m_oUmEngin.logTimed(MineTag.getValue(), 19, 2L);
        // The raw position is passed on, so any header offset is left to the activity.
        this.owner.onItemClick(position);
    }
}
