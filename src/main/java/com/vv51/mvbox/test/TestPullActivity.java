/*
 * Test activity that only fills the lv_test ListView with a SongListAdapter in onCreate; the
 * layout is the image cache test's, reused here.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import net.m618070.k70e43.R;

/**
 * Shows the song row layout in a plain list, for the pull test.
 */
public class TestPullActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image_cache);
        ((ListView) findViewById(R.id.lv_test)).setAdapter(new SongListAdapter(this));
    }
}
