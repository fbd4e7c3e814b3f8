/*
 * Test screen whose one button, through FileLoadClickListener, calls loadOneFile. It builds a song
 * carrying a fixed lyrics URL and asks KscFileManager for the local file. A path returned at once
 * is shown directly; otherwise the text waits for onFileReady, which writes the name it is given
 * into the same view.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.player.ksc.KscFileCallback;
import com.vv51.mvbox.player.ksc.KscFileManager;

import net.m618070.k70e43.R;

/**
 * Loads one lyrics file through the file manager and shows where it landed.
 */
public class TestFileLoadActivity extends BaseFragmentActivity {

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_file_load);
        resultText = (TextView) findViewById(R.id.tv_test_result);
        findViewById(R.id.btn_test_file_load_one).setOnClickListener(new FileLoadClickListener(this));
    }

    void loadOneFile() {
        SongBase song = SongFactory.createSong(true);
        song.setKscUrl("http://lyrics.example/ksc/90/73/90234773.ksc");
        // The callback and the returned path both write to resultText, so whichever arrives last
        // stays on screen.
        String path = new KscFileManager(this).getKscFile(song, new KscFileCallback() {
            @Override
            public void onFileReady(String name) {
                resultText.setText(name);
            }
        });
        if (path != null) {
            resultText.setText(path);
        }
    }
}
