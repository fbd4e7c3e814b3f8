/*
 * Shows the activity_test layout and nothing else, with no restore check and no listeners.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Bundle;

import net.m618070.k70e43.R;

public class TestPluActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
