/*
 * Keeps only the console and reads its consoleCallback field on every selection, so the callback
 * can be set or cleared at any time. The page is refreshed before the callback hears the position.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.support.v4.view.ViewPager;

/**
 * Refreshes the song page that comes into view and tells the host which page is shown.
 */
class SongPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DemondSongConsole console;

    SongPageChangeListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onPageSelected(int position) {
        console.refreshPage(position);
        if (console.consoleCallback != null) {
            console.consoleCallback.onPageSelected(position);
        }
    }
}
