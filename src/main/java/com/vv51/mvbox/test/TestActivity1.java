/*
 * Finishes at once when recreated from saved state; otherwise it just shows the activity_test
 * layout.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Bundle;

import net.m618070.k70e43.R;

public class TestActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_test);
    }
}
