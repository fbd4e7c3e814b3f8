/*
 * Test host that inflates test_fragment_host and, in onCreate, adds a new RegainPasswordFragment
 * into its fl_test_fragment container with a single transaction.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.RegainPasswordFragment;

import net.m618070.k70e43.R;

/**
 * Hosts the password recovery fragment on its own, outside the login flow.
 */
public class TestRegainPasswordActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_fragment_host);
        // commit() schedules the add; the fragment appears after the transaction runs, not at this
        // line.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_test_fragment, new RegainPasswordFragment()).commit();
    }
}
