/*
 * Opens a surface video player as soon as the screen is created. onCreate sets the layout, stores
 * the application's service container in config, and then builds the player from a
 * PlayerHostProvider and a PlayerEmptyListener, both made with this activity. The player is
 * created and then started on a fixed stream address.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.media.player.MediaPlayerControl;
import com.vv51.mvbox.media.player.PlayerFactory;
import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.service.ServiceFactory;

import net.m618070.k70e43.R;

public class TestFindMvPlayerActivity extends BaseFragmentActivity {

    private MediaPlayerControl player = null;

    ServiceFactory config = null;

    private void initConfig() {
    	config = getVVApplication().getServiceContainer();
    }

    private PlayerHost playerListener = new PlayerHostProvider(this);
    

    private PlayerListener playerCallback = new PlayerEmptyListener(this);

    private void startPlayback() {
        player = PlayerFactory.createSurfaceVideoPlayer(playerListener, playerCallback);
        // create runs before start on the same player object.
        player.create();
        player.start("http://203.0.113.19:1025/res/chuntian.mp4", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_find_mv);
        initConfig();
        startPlayback();

    }

}
