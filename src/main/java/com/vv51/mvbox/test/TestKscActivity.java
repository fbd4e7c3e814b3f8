/*
 * Drives a lyrics surface view from a fixed KSC source. onCreate finds the play, next and previous
 * buttons, the seek bar and the lyrics view, and attaches one shared click listener, a seek-bar
 * listener and a scroll listener, each built with this activity. The package-visible playing,
 * seeking, scale and lineCount fields and the handler are state those listeners share with the
 * progress callback. onDestroy clears playing and detaches the seek bar listener.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.ksc.KscLyricsSource;
import com.vv51.mvbox.selfview.lyrics.LyricsSurfaceView;
import com.vv51.mvbox.selfview.lyrics.ScrollStatusListener;

import net.m618070.k70e43.R;

public class TestKscActivity extends BaseFragmentActivity {

    Button startButton;
    private Button nextButton;
    private Button prevButton;
    SeekBar seekBar;
    LyricsSurfaceView lyricsView;
    
    KscLyricsSource kscPlayer;
    final Logger logger = new Logger(getClass().getName());

    boolean playing = false;
    boolean seeking = false;

    int scale = 2;

    int lineCount = 32;

    private final String kscUrl = "http://ksc.cdn.example/ksc/90/73/90234773.ksc"; 
    
    private final ScrollStatusListener scrollListener = new KscScrollListener(this);

    private final View.OnClickListener clickListener = new KscClickListener(this);

    /**
     * Declared before handler because field initializers run in textual order; swapped, handler
     * would be built while callback is still null.
     */
    private final Handler.Callback callback = new KscProgressHandler(this);

    /**
     * Constructed with no Looper argument during activity construction, so it posts to the Looper
     * of the thread that creates the activity.
     */
    final Handler handler = new Handler(callback);

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new KscSeekBarListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_ksc);

        startButton = (Button) findViewById(R.id.btn_ksc_test_start);
        nextButton =(Button)findViewById(R.id.btn_ksc_test_next);
        prevButton = (Button)findViewById(R.id.btn_ksc_test_prev);
        seekBar  = (SeekBar) findViewById(R.id.sb_ksc_test_seek );
        lyricsView = (LyricsSurfaceView) findViewById(R.id.sv_ksc);

        lyricsView.setOnScrollStatusListener(scrollListener);

        startButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag the shared listeners can read, then detaches the seek listener so no
        // further seek callbacks reach this destroyed activity.
        playing = false;
        seekBar.setOnSeekBarChangeListener(null);
    }
}
