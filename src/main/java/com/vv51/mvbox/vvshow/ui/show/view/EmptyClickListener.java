/*
 * Does nothing on click, but being set as a click listener makes the song-list layout clickable,
 * so taps stop there.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final DemondSongConsole console;

    EmptyClickListener(DemondSongConsole console) {
        this.console = console;
    }

    @Override
    public void onClick(View view) {

    }
}
