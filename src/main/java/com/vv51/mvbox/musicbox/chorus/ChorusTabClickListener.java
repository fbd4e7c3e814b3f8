/*
 * A tab button tap logs a timed stat (event 10, with value 2 for care or 3 for star) and switches
 * the pager. The page change listener then updates the cursor, colors and data, so the buttons do
 * not touch the lists themselves.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;

import net.m618070.k70e43.R;

class ChorusTabClickListener implements View.OnClickListener {
    
    final ChorusEnterView host;
    
    ChorusTabClickListener(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_carefully_chorus:
                host.statsReporter.logTimed(MusicLibTag.getValue(), 10, 2L);
                host.viewPager.setCurrentItem(0);
                break;
            case R.id.btn_star_chorus:
                host.statsReporter.logTimed(MusicLibTag.getValue(), 10, 3L);
                host.viewPager.setCurrentItem(1);
                break;
        }
    }
};
