/*
 * When a page is selected, it moves the cursor, recolors the tabs and asks whether that page's
 * list has data: CARE_CHORUS_IS_HAVE_DATA for page 0, STAR_CHORUS_IS_HAVE_DATA for page 1. The
 * reply reaches ChorusMessageHandler, which loads an empty list. Scroll callbacks are ignored.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.support.v4.view.ViewPager;

class ChorusPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ChorusEnterView host;
    
    ChorusPageChangeListener(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        host.cursor.setCurrentPosition(position);
        host.updateTabColor(position);
        switch (position) {
            case 0:
                host.sendCommand(ChorusDataLoader.CARE_CHORUS_IS_HAVE_DATA);
                break;
            case 1:
                host.sendCommand(ChorusDataLoader.STAR_CHORUS_IS_HAVE_DATA);
                break;
        }

    }
};
