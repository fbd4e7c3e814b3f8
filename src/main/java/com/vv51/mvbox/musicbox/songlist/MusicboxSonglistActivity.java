/*
 * Activity that only inflates the music box song list layout, and closes itself instead of
 * restoring when the system recreates it with saved state.
 */
package com.vv51.mvbox.musicbox.songlist;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;

import net.m618070.k70e43.R;

public class MusicboxSonglistActivity extends BaseFragmentActivity {

    private final ActionDispatcher songlistManager = new ActionDispatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any saved state means a recreation, so the screen is finished rather than rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        
        setContentView(R.layout.activity_musicbox_songlist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
}
