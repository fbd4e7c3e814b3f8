/*
 * Test screen with one button, btn_test_ksctx, handed to a KsctxClickListener that gets this
 * activity; the logger is package-visible and named after the runtime class.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Bundle;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

/**
 * Tools test screen; its KSC button only logs.
 */
public class TestToolsActivity extends Activity {

    Logger logger = new Logger(this.getClass().getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_tools);
        findViewById(R.id.btn_test_ksctx).setOnClickListener(new KsctxClickListener(this));
    }
}
