/*
 * Tests the music scheduler's player. onCreate only sets the layout on a fresh launch, and
 * onResume does the rest each time: it finds the views, binds the start, pause and next buttons to
 * one shared click listener, and then fetches MusicScheduler, initializes it, sets the callback
 * and stores its player. Because that runs on every resume, the scheduler is initialized again
 * each time the screen returns to the foreground.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.ScheduleCallback;
import com.vv51.mvbox.media.player.MediaPlayerControl;

import net.m618070.k70e43.R;

public class TestMusicPlayerActivity extends BaseFragmentActivity {

    private Logger logger = new Logger(this.getClass().getName());

    private Button startButton = null;

    private Button pauseButton = null;

    private Button nextButton = null;

    SeekBar seekBar = null;

    MusicScheduler controller = null;

    MediaPlayerControl player = null;

    private ScheduleCallback controllerListener = new MusicPlayerControllerListener(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new MusicSeekBarListener(this);

    private View.OnClickListener clickListener = new MusicPlayerClickListener(this);

    private void bindController() {
        controller = getService(MusicScheduler.class);
        // init is given 1 and this activity before setCallback, so the callback is in place only
        // after init returns.
        controller.init(1, this);
        controller.setCallback(controllerListener);
        player = controller.getPlayer();
    }

    private void initViews() {
        pauseButton = (Button) findViewById(R.id.btn_pause_resume);
        startButton = (Button) findViewById(R.id.btn_start_player);
        pauseButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);

        nextButton = (Button) findViewById(R.id.btn_next_song);
        nextButton.setOnClickListener(clickListener);

        seekBar = (SeekBar) findViewById(R.id.seek_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling finish inside onCreate makes the framework skip onStart and onResume, so
        // initViews never runs against a layout that was not set.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.test_activity_musicplayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are wired before bindController, so the buttons already have their listener when
        // the scheduler callback is registered.
        initViews();
        bindController();
    }
}
