/*
 * Drives the lyrics test screen. The start button fetches a KSC lyrics file for a fixed song and
 * parses it. When the file has lines, it gives a renderer to the lyrics view and then starts a
 * timed playback loop. The next and prev buttons shift the step size by 8 and flag a seek.
 * KscLoadCallback runs the same load steps when the file becomes ready later.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.player.ksc.KscFileManager;
import com.vv51.mvbox.player.ksc.KscLyricsParser;
import com.vv51.mvbox.player.ksc.KscLyricsRenderer;
import com.vv51.mvbox.player.ksc.KscUtil;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

class KscClickListener implements View.OnClickListener {
    final TestKscActivity activity;

    KscClickListener(TestKscActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ksc_test_start:
                KscFileManager manager = new KscFileManager(activity);
                SongBase song = SongFactory.createSong(true);
                song.setKscUrl("http://lyrics.example/ksc/90/73/90234773.ksc");
                // Only a non-empty returned path is loaded here. With an empty one this click
                // stops, and loading is left to KscLoadCallback's onFileReady.
                String path = manager.getKscFile(song, new KscLoadCallback(this));
                if(!StringUtils2.isEmpty(path)){
                    String lrc = KscUtil.decodeKsc(path);
                    activity.kscPlayer = new KscLyricsParser(lrc);
                    activity.kscPlayer.init();
                    KscLyricsRenderer renderer;
                    // A renderer is set only when parsing found at least one line; otherwise the
                    // lyrics view gets no new provider.
                    if (activity.kscPlayer.getLineCount() > 0) {
                        renderer = (KscLyricsRenderer) activity.kscPlayer.createCursor();
                        activity.lyricsView.setLyricsProvider(renderer);
                    }
                    activity.seekBar.setProgress(0);
                    // The bar spans 220 steps. KscProgressHandler divides the millisecond position
                    // by 1000 and wraps it at 220 000, so one step is one second.
                    activity.seekBar.setMax(220);
                    activity.playing = true;
                    // Pending message 0 is removed first, so only one tick stays scheduled even
                    // after repeated starts.
                    activity.handler.removeMessages(0);
                    // lineCount serves as the tick delay in ms and also as the per-tick advance in
                    // KscProgressHandler.
                    activity.handler.sendEmptyMessageDelayed(0, activity.lineCount);
                }
                break;
            case R.id.btn_ksc_test_next:
                if (activity.playing) {
                    // Each press adds 8 to both the delay and the advance, e.g. 100 becomes 108.
                    // It applies only while playing.
                    activity.lineCount += 8;
                    activity.startButton.setText("start " + activity.lineCount);
                    // seeking makes each following handler tick scroll the lyrics to the current
                    // time before advancing.
                    activity.seeking = true;
                }

                break;
            case R.id.btn_ksc_test_prev:
                if (activity.playing) {
                    activity.lineCount -= 8;
                    activity.startButton.setText("start " + activity.lineCount);
                    activity.seeking = true;
                }
                break;
            default:
                break;
        }
    }
}
